/*
 * Binds the two statistics cards. Kind 0 wraps a ShownFlowCollector that CardViewFactory builds
 * for SingleItem rows, and kind 1 wraps an IntelligenceProgressView for
 * IntelligenceProgressCardItem rows. bind casts both the item and the stored binding according to
 * kind, so an item of the other type throws ClassCastException. For kind 0 it picks a period label
 * through ViewTypeMap and writes five integer readings and a weight. It also reads the weight unit
 * from default shared preferences, hides the weight column when weight is 0, and tints the
 * category indicator.
 */
package app.ui.cards;

import app.list.ListItem;
import app.recycler.ListViewHolder;

import binding.ShownFlowCollector;

import progress.IntelligenceProgressView;

import stats.PeriodStatistics;

import app.internal.utils.ReflectionFacade;
import app.internal.utils.ThemeColors;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;

import kotlin.jvm.internal.Intrinsics;

public final class StatsViewHolder extends ListViewHolder {
    public final int kind;
    public final Object binding;

    /**
     * The four reading labels are coloured once here from ThemeColors, so bind only changes their
     * text.
     */
    public StatsViewHolder(ShownFlowCollector shown) {
        super((MaterialCardView) shown.root);
        kind = 0;
        binding = shown;
        int sysColor = ThemeColors.sysColor;
        ((TextView) shown.systolicText).setTextColor(sysColor);
        int diaColor = ThemeColors.diaColor;
        ((TextView) shown.diastolicText).setTextColor(diaColor);
        int pulColor = ThemeColors.pulColor;
        ((TextView) shown.pulseText).setTextColor(pulColor);
        int weightColor = ThemeColors.weightColor;
        ((TextView) shown.weightText).setTextColor(weightColor);
    }

    public StatsViewHolder(IntelligenceProgressView binding) {
        super(binding);
        kind = 1;
        this.binding = binding;
    }

    /**
     * Uses the default locale's grouping, so 1234 shows as "1,234" under an English locale.
     */
    public static String formatCount(int count) {
        NumberFormat instance = NumberFormat.getNumberInstance();
        String str = instance.format(count);
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        return str;
    }

    @Override
    public final void bind(ListItem listItem) {
        if (kind != 0) {
            IntelligenceProgressCardItem progressCardItem = (IntelligenceProgressCardItem) listItem;
            Intrinsics.checkNotNullParameter(progressCardItem, "item");
            ((IntelligenceProgressView) binding).setModel(progressCardItem);
            return;
        }
        SingleItem singleItem = (SingleItem) listItem;
        Intrinsics.checkNotNullParameter(singleItem, "item");
        PeriodStatistics model = singleItem.data;
        int bindingId;
        // Period 0 maps to -1, and periods 1 to 5 read typeIndexes at period - 1, so period p
        // yields branch p. period must lie in 0 to 5 to stay inside the five-slot table. With -1
        // or 0 no setText runs, and periodText keeps the text it already showed.
        if (model.period == 0) {
            bindingId = -1;
        } else {
            bindingId = ViewTypeMap.typeIndexes[model.period - 1];
        }
        if (bindingId != 1) {
            if (bindingId != 2) {
                if (bindingId != 3) {
                    if (bindingId != 4) {
                        if (bindingId == 5) {
                            ((TextView) ((ShownFlowCollector) binding).periodText).setText(2131952556);
                        }
                    } else {
                        ((TextView) ((ShownFlowCollector) binding).periodText).setText(2131951697);
                    }
                } else {
                    ((TextView) ((ShownFlowCollector) binding).periodText).setText(2131952450);
                }
            } else {
                ((TextView) ((ShownFlowCollector) binding).periodText).setText(2131952452);
            }
        } else {
            ((TextView) ((ShownFlowCollector) binding).periodText).setText(2131952451);
        }
        String formattedText = formatCount(model.systolic);
        ((TextView) ((ShownFlowCollector) binding).systolicText).setText(formattedText);

        formattedText = formatCount(model.diastolic);
        ((TextView) ((ShownFlowCollector) binding).diastolicText).setText(formattedText);

        formattedText = formatCount(model.pulse);
        ((TextView) ((ShownFlowCollector) binding).pulseText).setText(formattedText);

        formattedText = formatCount(model.meanArterialPressure);
        ((TextView) ((ShownFlowCollector) binding).meanArterialPressureText).setText(formattedText);

        formattedText = formatCount(model.pulsePressure);
        ((TextView) ((ShownFlowCollector) binding).pulsePressureText).setText(formattedText);

        // A fresh formatter capped at one fraction digit, so 72.46 shows as "72.5" and 70.0 as
        // "70".
        NumberFormat weightFormat = NumberFormat.getNumberInstance();
        weightFormat.setMaximumFractionDigits(1);

        float weightValue = model.weight;
        String formattedWeight = weightFormat.format(Float.valueOf(weightValue));
        Intrinsics.checkNotNullExpressionValue(formattedWeight, "format(...)");
        ((TextView) ((ShownFlowCollector) binding).weightText).setText(formattedWeight);

        View bindingView = (MaterialCardView) ((ShownFlowCollector) binding).root;

        // WEIGHT_UNIT reads as -1 when never stored; ReflectionFacade.getWeightUnit turns the
        // stored int into the text set on weightUnitText.
        int weightUnit = PreferenceManager.
                getDefaultSharedPreferences(bindingView.getContext()).
                getInt("WEIGHT_UNIT", -1);

        String weightUnitString = ReflectionFacade.getWeightUnit(bindingView.getContext(), weightUnit);

        ((TextView) ((ShownFlowCollector) binding).weightUnitText).setText(weightUnitString);

        View weightContainer = (LinearLayout) ((ShownFlowCollector) binding).weightContainer;
        View mcardView2 = (LinearLayout) ((ShownFlowCollector) binding).valuesContainer;

        // Without a weight value the weight column is hidden and the neighbouring column gets more end padding.
        if (weightValue == 0.0f) {
            weightContainer.setVisibility(View.GONE);
            // applyDimension with unit 1 (dp) converts 10 to pixels, for example 20 px at density
            // 2.0. The int cast truncates, and the other three paddings are kept.
            mcardView2.setPadding(
                    mcardView2.getPaddingLeft(),
                    mcardView2.getPaddingTop(),
                    (int) TypedValue.applyDimension(
                            1, 10.0f, bindingView.getContext().getResources().getDisplayMetrics()),
                    mcardView2.getPaddingBottom()
            );
        } else {
            weightContainer.setVisibility(View.VISIBLE);
            // 5 dp here, for example 10 px at density 2.0; each bind sets both visibility and
            // padding, so a recycled card never keeps the other state.
            mcardView2.setPadding(
                    mcardView2.getPaddingLeft(),
                    mcardView2.getPaddingTop(),
                    (int) TypedValue.applyDimension(
                            1, 5.0f, bindingView.getContext().getResources().getDisplayMetrics()),
                    mcardView2.getPaddingBottom()
            );
        }

        // Only a GradientDrawable background is tinted; any other background type is left
        // unchanged.
        GradientDrawable gradientDrawable = null;
        Drawable background = ((View) ((ShownFlowCollector) binding).categoryIndicator).getBackground();
        if (background instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) background;
        }
        if (gradientDrawable != null) {
            int kolor = model.category.getColor();
            // Both gradient stops get the same category color, giving a solid fill; the Integer
            // array is unboxed into the int[] that setColors takes.
            Integer[] colors = new Integer[]{kolor, kolor};
            int[] colorsArray = new int[colors.length];
            for (int index = 0; index < colors.length; index++) {
                colorsArray[index] = colors[index];
            }
            gradientDrawable.setColors(colorsArray);
        }
    }
}
