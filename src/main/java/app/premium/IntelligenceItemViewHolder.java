/*
 * Binds three kinds of list rows, chosen by the constructor used: a premium offer card (kind 0), a
 * horizontal chart carousel (kind 1) and a summary card of metric rows (kind 2). Each constructor
 * stores a binding, a context-like object and a helper in shared untyped fields, and bind casts
 * them back according to kind, so a field's meaning depends on kind and a mismatched cast throws
 * ClassCastException. For kind 2, bind fills values, deltas and mini graph rows through
 * formatDelta, trendColor and bindMetricRow. The carousel's adapter, layout manager and spacing
 * are set once, in its constructor; per-item text and snapping come from bind.
 */
package app.premium;

import app.intelligence.ChartItem;
import app.intelligence.ItemIdAdapter;
import app.intelligence.ModeSwitcher;
import app.intelligence.SpacingDecoration;
import app.ui.cards.CardViewFactory;
import app.di.component.UserDataController;
import app.list.ListItem;
import app.recycler.ListViewHolder;
import app.runnables.SwitchingRunnable;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import app.internal.utils.TextUtils2;
import app.intelligence.Metric;
import app.intelligence.ReportData;
import app.intelligence.SummaryItem;
import app.intelligence.Trend;
import app.databinding.MiniGraphBinding;
import app.summary.SummaryBinding;
import app.selection.SpinnerSelectionListener;
import app.offer.PremiumItemBinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.myheart.intelligence.inner.view.MiniGraphView;
import com.ralbelix.myheart.intelligence.inner.view.PillsView;

import databinding.IntelligencePagerBinding;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class IntelligenceItemViewHolder extends ListViewHolder {

    // 0 = premium item, 1 = intelligence pager, 2 = summary card
    public final int kind;
    /**
     * The view binding, typed by kind: PremiumItemBinding, IntelligencePagerBinding or
     * SummaryBinding.
     */
    public final Object binding;
    /**
     * For kind 1 the carousel's PagerSnapHelper, for kind 0 the item view's Context, for kind 2 the default
     * SharedPreferences.
     */
    public final Object context;
    /**
     * For kind 1 the carousel's ItemIdAdapter, for kind 0 the Function1 passed in, for kind 2 the
     * ModeSwitcher summary listener.
     */
    public final Object helper;

    /**
     * Builds the carousel once per holder; listener and root must be non-null, and the adapter's
     * CardViewFactory gets the parent group, switcher, user data controller and category
     * flyweight.
     */
    public IntelligenceItemViewHolder(IntelligencePagerBinding pagerBinding, ModeSwitcher modeSwitcher, UserDataController userDataController, CategoryFlyweight categoryFlyweight, ViewGroup viewGroup) {
        super((ConstraintLayout) pagerBinding.root);
        this.kind = 1;
        Intrinsics.checkNotNullParameter(modeSwitcher, "listener");
        Intrinsics.checkNotNullParameter(viewGroup, "root");
        this.binding = pagerBinding;
        // The adapter is stored before setAdapter below casts helper back to an adapter, so this order
        // must stay.
        this.helper = new ItemIdAdapter(new CardViewFactory(viewGroup, modeSwitcher, userDataController, categoryFlyweight), 1);
        this.context = new PagerSnapHelper();
        // A horizontal carousel that never scrolls vertically, so the outer list keeps vertical
        // drags.
        LinearLayoutManager layoutManager = new LinearLayoutManager(((ConstraintLayout) pagerBinding.root).getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        RecyclerView recyclerView = (RecyclerView) pagerBinding.carousel;
        recyclerView.setLayoutManager(layoutManager);
        // 1 is RecyclerView.TOUCH_SLOP_PAGING, the touch slop meant for lists that move page by
        // page.
        recyclerView.setScrollingTouchSlop(1);
        recyclerView.setAdapter((RecyclerView.Adapter) this.helper);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        Context context = ((ConstraintLayout) pagerBinding.root).getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // A single dimension resource supplies both the vertical and the horizontal gap of the
        // spacing decoration.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165273);
        SpacingDecoration spacingDecoration = new SpacingDecoration();
        spacingDecoration.verticalSpacing = dimensionPixelSize;
        spacingDecoration.horizontalSpacing = dimensionPixelSize;
        recyclerView.addItemDecoration(spacingDecoration);
    }

    /**
     * Premium offer row: keeps the callback in helper and caches the item view's Context for the
     * string lookups in bind.
     */
    public IntelligenceItemViewHolder(PremiumItemBinding premiumItemBinding, kotlin.jvm.functions.Function1 loadFailureCallback) {
        super((ConstraintLayout) premiumItemBinding.root);
        this.kind = 0;
        this.binding = premiumItemBinding;
        this.helper = loadFailureCallback;
        this.context = ((ConstraintLayout) premiumItemBinding.root).getContext();
    }

    /**
     * Summary row: the spinner is filled from an array resource and starts at the position saved
     * under KEY_SUMMARY_SELECTION, or at index 2 when nothing is saved; the
     * SpinnerSelectionListener receives this holder.
     */
    public IntelligenceItemViewHolder(SummaryBinding summaryBinding, ModeSwitcher modeSwitcher) {
        super((ConstraintLayout) summaryBinding.root);
        this.kind = 2;
        Intrinsics.checkNotNullParameter(modeSwitcher, "summaryListener");
        this.binding = summaryBinding;
        this.helper = modeSwitcher;
        this.context = PreferenceManager.getDefaultSharedPreferences(((ConstraintLayout) summaryBinding.root).getContext());
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(((ConstraintLayout) summaryBinding.root).getContext(), 2130903058, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) summaryBinding.periodSpinner;
        spinner.setAdapter(adapter);
        spinner.setSelection(((SharedPreferences) this.context).getInt("KEY_SUMMARY_SELECTION", 2));
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(1, this));
    }

    /**
     * Writes the change, then the percent in parentheses, asking for one and two decimals. A NaN
     * percent yields just "-" whatever the change is. The "+" is added only when change is above 0
     * and is reused for the percent, so the percent's prefix follows the sign of change rather
     * than its own: a change of 2.5 gives "+<change>(+<percent>%)", while a change of 0 gives no
     * prefix on either part.
     */
    public static String formatDelta(Metric metric) {
        Intrinsics.checkNotNullParameter(metric, "<this>");
        float percent = metric.changePercent;
        if (Float.isNaN(percent)) {
            return "-";
        }
        float change = metric.change;
        return (change > 0.0f ? "+" : "") + TextUtils2.formatFixedDecimals(change, 1) + "(" + (change > 0.0f ? "+" : "") + TextUtils2.formatFixedDecimals(percent, 2) + "%)";
    }

    @Override
    public final void bind(ListItem listItem) {
        switch (this.kind) {
            case 0:
                PremiumItem premiumItem = (PremiumItem) listItem;
                Intrinsics.checkNotNullParameter(premiumItem, "item");
                // An empty code falls back to the default locale's currency, and so does any
                // Throwable from Currency.getInstance, such as an unknown ISO code; a null code
                // reaches the fallback through the length() call, which is inside the try.
                String currencyCode = premiumItem.currency;
                Currency currency;
                try {
                    if (currencyCode.length() > 0) {
                        currency = Currency.getInstance(currencyCode);
                    } else {
                        currency = NumberFormat.getCurrencyInstance().getCurrency();
                    }
                } catch (Throwable ignored) {
                    currency = NumberFormat.getCurrencyInstance().getCurrency();
                }
                NumberFormat numberInstance = NumberFormat.getNumberInstance();
                // Fraction digits follow the currency, such as 2 for USD and 0 for JPY; a price of
                // 4.99 in USD shows as "$ 4.99" in a US locale. A negative count, such as -1 for
                // pseudo-currencies, is taken as 0 by NumberFormat.
                numberInstance.setMaximumFractionDigits(currency.getDefaultFractionDigits());
                PremiumItemBinding premiumItemBinding = (PremiumItemBinding) this.binding;
                ((TextView) premiumItemBinding.priceText).setText(currency.getSymbol() + " " + numberInstance.format(premiumItem.price));
                // Each branch sets the visibility of the views it touches because a recycled
                // holder may still show the previous item's state; an ordinal above 3 leaves all
                // of them as they were.
                int ordinal = premiumItem.type.ordinal();
                TextView priceText = (TextView) premiumItemBinding.priceText;
                TextView periodText = (TextView) premiumItemBinding.periodText;
                Button button = (Button) premiumItemBinding.actionButton;
                TextView descriptionText = (TextView) premiumItemBinding.descriptionText;
                TextView titleText = (TextView) premiumItemBinding.titleText;
                TextView restoreText = (TextView) premiumItemBinding.restoreText;
                Context context = (Context) this.context;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                // Ordinal 3 replaces the price just written with a fixed string
                                // and formats periodText with adFreePeriod; priceText keeps
                                // whatever visibility it already had.
                                titleText.setVisibility(8);
                                descriptionText.setVisibility(8);
                                priceText.setText(context.getString(2131952328));
                                button.setText(context.getString(2131952326));
                                periodText.setVisibility(0);
                                restoreText.setVisibility(8);
                                periodText.setText(context.getString(2131952327, Integer.valueOf(premiumItem.adFreePeriod)));
                            }
                        } else {
                            // Ordinals 2 and 1 share the title and button text and differ only in
                            // description; both show the restore link.
                            titleText.setText(context.getString(2131952331));
                            button.setText(context.getString(2131952329));
                            descriptionText.setText(context.getString(2131952332));
                            titleText.setVisibility(0);
                            priceText.setVisibility(0);
                            descriptionText.setVisibility(0);
                            periodText.setVisibility(8);
                            restoreText.setVisibility(0);
                            // LinkMovementMethod makes the links in the fromHtml text respond to
                            // taps; without it they would render but do nothing.
                            restoreText.setMovementMethod(LinkMovementMethod.getInstance());
                            restoreText.setText(Html.fromHtml(context.getString(2131952322)));
                        }
                    } else {
                        titleText.setText(context.getString(2131952331));
                        button.setText(context.getString(2131952329));
                        descriptionText.setText(context.getString(2131952330));
                        titleText.setVisibility(0);
                        priceText.setVisibility(0);
                        descriptionText.setVisibility(0);
                        periodText.setVisibility(8);
                        restoreText.setVisibility(0);
                        restoreText.setMovementMethod(LinkMovementMethod.getInstance());
                        restoreText.setText(Html.fromHtml(context.getString(2131952322)));
                    }
                } else {
                    // Ordinal 0 shows no period line and no restore link.
                    titleText.setText(context.getString(2131952325));
                    button.setText(context.getString(2131952323));
                    descriptionText.setText(context.getString(2131952324));
                    titleText.setVisibility(0);
                    priceText.setVisibility(0);
                    descriptionText.setVisibility(0);
                    periodText.setVisibility(8);
                    restoreText.setVisibility(8);
                }
                // A new listener is set on each bind so that it carries the item now shown rather
                // than one from an earlier bind.
                button.setOnClickListener(new DispatchingClickListener(this, 0, premiumItem));
                return;
            case 1:
                ChartItem chartItem = (ChartItem) listItem;
                Intrinsics.checkNotNullParameter(chartItem, "item");
                IntelligencePagerBinding pagerBinding = (IntelligencePagerBinding) this.binding;
                // Snap paging is attached only for items with showLegend; attaching the same
                // helper to the same RecyclerView again returns early, and a later item without
                // showLegend does not detach it.
                if (chartItem.showLegend) {
                    ((PagerSnapHelper) this.context).attachToRecyclerView((RecyclerView) pagerBinding.carousel);
                }
                ((ConstraintLayout) pagerBinding.root).post(new SwitchingRunnable(this, 16, chartItem));
                // Ordinals 0 to 2 pick a description resource, with 0 read through getText so its
                // styled spans are kept; 3 has no description, and any other ordinal throws
                // NoWhenBranchMatchedException.
                int chartOrdinal = chartItem.chartType.ordinal();
                CharSequence description;
                if (chartOrdinal != 0) {
                    if (chartOrdinal != 1) {
                        if (chartOrdinal != 2) {
                            if (chartOrdinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            description = null;
                        } else {
                            description = ((ConstraintLayout) pagerBinding.root).getContext().getString(2131952398);
                        }
                    } else {
                        description = ((ConstraintLayout) pagerBinding.root).getContext().getString(2131951701);
                    }
                } else {
                    description = ((ConstraintLayout) pagerBinding.root).getContext().getText(2131952424);
                }
                // The chart description goes into the view named title, and chartItem.title goes
                // into subtitle.
                TextView descriptionView = (TextView) pagerBinding.title;
                descriptionView.setText(description);
                String title = chartItem.title;
                // A null title leaves the subtitle's old text in place, but the group is hidden
                // below for null or empty titles, so that text is not shown.
                if (title != null) {
                    ((TextView) pagerBinding.subtitle).setText(title);
                }
                CharSequence text = descriptionView.getText();
                // A null or empty description hides the view (GONE) instead of leaving a blank
                // space, so chart type 3 always ends up hidden.
                descriptionView.setVisibility((text == null || text.length() == 0) ? 8 : 0);
                boolean noTitle = title == null || title.length() == 0;
                ((Group) pagerBinding.subtitleGroup).setVisibility(noTitle ? 8 : 0);
                return;
            default:
                SummaryItem summaryItem = (SummaryItem) listItem;
                Intrinsics.checkNotNullParameter(summaryItem, "item");
                SummaryBinding summaryBinding = (SummaryBinding) this.binding;
                TextView primaryValueText = (TextView) summaryBinding.primaryValue;
                ReportData reportData = summaryItem.summary;
                // The two headline values are shown with 0 decimals.
                Float primaryValue = reportData.primary.value;
                primaryValueText.setText(TextUtils2.formatFixedDecimals(primaryValue, 0));
                Metric secondary = reportData.secondary;
                String secondaryValue = TextUtils2.formatFixedDecimals(secondary.value, 0);
                TextView secondaryValueText = (TextView) summaryBinding.secondaryValue;
                secondaryValueText.setText(secondaryValue);
                Metric primary = reportData.primary;
                String primaryDelta = formatDelta(primary);
                TextView primaryChangeText = (TextView) summaryBinding.primaryChange;
                primaryChangeText.setText(primaryDelta);
                primaryChangeText.setTextColor(trendColor(primary.trend));
                String secondaryDelta = formatDelta(secondary);
                TextView secondaryChangeText = (TextView) summaryBinding.secondaryChange;
                secondaryChangeText.setText(secondaryDelta);
                secondaryChangeText.setTextColor(trendColor(secondary.trend));
                Metric pulse = reportData.pulse;
                // Both change labels are shown or hidden together according to whether the pulse
                // metric has a previous value, not according to their own metrics.
                boolean hasPrevious = pulse.previous != null;
                secondaryChangeText.setVisibility(hasPrevious ? 0 : 8);
                primaryChangeText.setVisibility(pulse.previous != null ? 0 : 8);
                PillsView pillsView = (PillsView) summaryBinding.pills;
                pillsView.setData(reportData.pills);
                // The pills span reportData.days in DAYS, the same range the mini graphs below
                // receive.
                long days = reportData.days;
                TimeUnit timeUnit = TimeUnit.DAYS;
                Intrinsics.checkNotNullParameter(timeUnit, "unit");
                pillsView.rangeDays = days;
                pillsView.rangeUnit = timeUnit;
                MiniGraphBinding pulseRow = (MiniGraphBinding) summaryBinding.pulse;
                Intrinsics.checkNotNullExpressionValue(pulseRow, "pulse");
                // Pulse is shown with 0 decimals; map, pp and the optional rows with 1.
                bindMetricRow(pulseRow, 2131952300, reportData.days, reportData.pulse, 0);
                MiniGraphBinding mapRow = (MiniGraphBinding) summaryBinding.map;
                Intrinsics.checkNotNullExpressionValue(mapRow, "map");
                bindMetricRow(mapRow, 2131952473, reportData.days, reportData.map, 1);
                MiniGraphBinding ppRow = (MiniGraphBinding) summaryBinding.pp;
                Intrinsics.checkNotNullExpressionValue(ppRow, "pp");
                bindMetricRow(ppRow, 2131952475, reportData.days, reportData.pp, 1);
                MiniGraphBinding firstOptionalRow = (MiniGraphBinding) summaryBinding.firstOptionalRow;
                View firstOptionalRoot = firstOptionalRow.root;
                Intrinsics.checkNotNullExpressionValue(firstOptionalRoot, "getRoot(...)");
                Metric firstOptional = reportData.firstOptional;
                // An optional row is GONE when its metric is null and is bound only when that
                // metric is present, so a null metric never reaches bindMetricRow.
                firstOptionalRoot.setVisibility(firstOptional != null ? 0 : 8);
                if (firstOptional != null) {
                    bindMetricRow(firstOptionalRow, 2131952551, reportData.days, reportData.firstOptional, 1);
                }
                MiniGraphBinding secondOptionalRow = (MiniGraphBinding) summaryBinding.secondOptionalRow;
                View secondOptionalRoot = secondOptionalRow.root;
                Intrinsics.checkNotNullExpressionValue(secondOptionalRoot, "getRoot(...)");
                Metric secondOptional = reportData.secondOptional;
                secondOptionalRoot.setVisibility(secondOptional == null ? 8 : 0);
                if (secondOptional != null) {
                    bindMetricRow(secondOptionalRow, 2131952415, reportData.days, reportData.secondOptional, 1);
                }
                return;
        }
    }

    /**
     * Fills one mini graph row: thirdText gets the title resource, secondText the value with the
     * given decimals, firstText the formatDelta text coloured by trendColor, and the graph the
     * metric over days DAYS. Because trendColor reads a SummaryBinding, only kind 2 holders may
     * call this.
     */
    public void bindMetricRow(MiniGraphBinding miniGraphBinding, int titleRes, int days, Metric metric, int decimals) {
        String string = miniGraphBinding.root.getContext().getString(titleRes);
        miniGraphBinding.thirdText.setText(string);
        String formatFixedDecimals = TextUtils2.formatFixedDecimals(metric.value, decimals);
        miniGraphBinding.secondText.setText(formatFixedDecimals);
        TextView changeText = miniGraphBinding.firstText;
        Intrinsics.checkNotNullExpressionValue(changeText, "change");
        // With no previous value the change is INVISIBLE (4) rather than GONE, so it keeps its
        // space and the row layout does not shift; its text and colour are still set.
        changeText.setVisibility(metric.previous == null ? 4 : 0);
        changeText.setText(formatDelta(metric));
        changeText.setTextColor(trendColor(metric.trend));
        MiniGraphView miniGraphView = miniGraphBinding.graph;
        miniGraphView.setData(metric);
        TimeUnit timeUnit = TimeUnit.DAYS;
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        miniGraphView.rangeDays = days;
        miniGraphView.rangeUnit = timeUnit;
    }
    
    /**
     * Maps the three Trend ordinals to colour resources, using the summary root's Context; any
     * other ordinal throws NoWhenBranchMatchedException. binding is cast to SummaryBinding, so on
     * a kind 0 or 1 holder this throws ClassCastException.
     */
    public int trendColor(Trend trend) {
        Intrinsics.checkNotNullParameter(trend, "<this>");
        Context context = ((ConstraintLayout) ((SummaryBinding) this.binding).root).getContext();
        int ordinal = trend.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return ContextCompat.getColor(context, 2131100625);
                }
                throw new NoWhenBranchMatchedException();
            }
            return ContextCompat.getColor(context, 2131100756);
        }
        return ContextCompat.getColor(context, 2131099683);
    }
}
