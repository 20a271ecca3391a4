/*
 * Card view with six measurement rows (each a label, a difference text and a trend icon), two
 * footer texts and a togglable detail panel. The constructor inflates the layout into this frame,
 * looks up every child and attaches RevealClickListener to the expand button (mode 0) and the
 * panel (mode 1). setModel copies an IntelligenceProgressCardItem into the rows and calls bindRow
 * to colour each one by the sign of its difference. It also restores the panel from the model's
 * isHelpShown flag. The click handlers read and write that model, so setModel must run before the
 * first click.
 */
package app.chart2;

import app.internal.utils.ThemeColors;
import app.ui.cards.IntelligenceProgressCardItem;
import app.ui.cards.ValueWithDifference;
import compat.ColorResolver;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.extras.ui.DividerGradient;

public final class SummaryCardView extends FrameLayout {

    public final DividerGradient divider;
    public final TextView firstLabel; public final TextView secondLabel; public final TextView thirdLabel; public final TextView fourthLabel; public final TextView fifthLabel; public final TextView sixthLabel;
    public final TextView firstValue; public final TextView secondValue; public final TextView thirdValue; public final TextView fourthValue; public final TextView fifthValue; public final TextView sixthValue;
    public final ImageView firstIcon; public final ImageView secondIcon; public final ImageView thirdIcon; public final ImageView fourthIcon; public final ImageView fifthIcon; public final ImageView sixthIcon;
    public final TextView footerOne; public final TextView footerTwo;

    public final View expandButton; public final View detailPanel;

    /**
     * Theme colour read in the constructor. bindRow uses it for differences that are neither
     * negative nor positive.
     */
    public final int neutralColor;
    /**
     * Field initializers run after super() and before the constructor body, so getContext()
     * already returns the context passed in.
     */
    public final int positiveColor = ColorResolver.getColor(getContext(), 2131100756);
    public final int negativeColor = ColorResolver.getColor(getContext(), 2131099683);

    public IntelligenceProgressCardItem model;


    public SummaryCardView(Context context) {
        super(context, null);

        // Inflating into this frame means every findViewById below searches these children. An id
        // absent from the layout would leave its field null.
        inflate(context, 2131558537, this);

        firstLabel = findViewById(2131362834); firstValue = findViewById(2131362835); firstIcon = findViewById(2131362836);
        secondLabel = findViewById(2131362106); secondValue = findViewById(2131362107); secondIcon = findViewById(2131362108);
        divider = findViewById(2131362759);
        thirdLabel = findViewById(2131362390); thirdValue = findViewById(2131362391); thirdIcon = findViewById(2131362394);
        fourthLabel = findViewById(2131362600); fourthValue = findViewById(2131362601); fourthIcon = findViewById(2131362604);
        fifthLabel = findViewById(2131362628); fifthValue = findViewById(2131362629); fifthIcon = findViewById(2131362634);
        sixthLabel = findViewById(2131362954); sixthValue = findViewById(2131362955); sixthIcon = findViewById(2131362963);
        footerOne = findViewById(2131362895); footerTwo = findViewById(2131362896);

        expandButton = findViewById(2131362256);
        detailPanel = findViewById(2131362257);

        expandButton.setOnClickListener(new RevealClickListener(this, 0));
        // The same listener class serves both views, told apart by mode: 0 reveals, 1 hides.
        detailPanel.setOnClickListener(new RevealClickListener(this, 1));

        TypedValue typedValueThemeAttributeId = new TypedValue();
        // With resolveRefs true, the resolved value's data holds the final colour rather than a
        // reference to it.
        context.getTheme().resolveAttribute(2130969891, typedValueThemeAttributeId, true);
        neutralColor = typedValueThemeAttributeId.data;

    }

    /**
     * The parameters shadow the thirdIcon and thirdValue fields, so whichever row is passed in
     * gets styled. signum -1 picks one icon and negativeColor, +1 another icon and positiveColor,
     * and 0 or any other result the third icon and neutralColor.
     */
    public final void bindRow(ValueWithDifference difference, ImageView thirdIcon, TextView thirdValue) {
        if (difference.signum() == -1) {
            thirdIcon.setImageResource(2131231134);
            thirdIcon.setColorFilter(negativeColor); thirdValue.setTextColor(negativeColor);
        } else if (difference.signum() == +1) {
            thirdIcon.setImageResource(2131231136);
            thirdIcon.setColorFilter(positiveColor); thirdValue.setTextColor(positiveColor);
        } else {
            thirdIcon.setImageResource(2131231135);
            thirdIcon.setColorFilter(neutralColor); thirdValue.setTextColor(neutralColor);
        }
    }

    public IntelligenceProgressCardItem getModel() {
        return model;
    }

    public void setModel(IntelligenceProgressCardItem curModel) {
        model = curModel;

        // A null metric leaves its row untouched, so the row keeps whatever text and colours it
        // had before this call.
        ValueWithDifference systolic = model.systolic;
        if (systolic != null) {
            firstLabel.setTextColor(ThemeColors.sysColor);
            firstLabel.setText(systolic.formatValue());
            firstValue.setText(systolic.formatDifferenceWithPercent());
            bindRow(systolic, firstIcon, firstValue);
        }

        ValueWithDifference diastolic = model.diastolic;
        if (diastolic != null) {
            secondLabel.setTextColor(ThemeColors.diaColor);
            secondLabel.setText(diastolic.formatValue());
            secondValue.setText(diastolic.formatDifferenceWithPercent());
            bindRow(diastolic, secondIcon, secondValue);
        }

        ValueWithDifference pulse = model.pulse;
        if (pulse != null) {
            fifthLabel.setTextColor(ThemeColors.pulColor);
            fifthLabel.setText(pulse.formatValue());
            fifthValue.setText(pulse.formatDifferenceWithPercent());
            bindRow(pulse, fifthIcon, fifthValue);
        }

        // Rows are not filled in field order: map goes to the third row and pp to the fourth,
        // while pulse went to the fifth.
        ValueWithDifference map = model.map;
        if (map != null) {
            // The map and pp rows get no label colour here, unlike the other rows, so they keep
            // the layout's colour.
            thirdLabel.setText(map.formatValue());
            thirdValue.setText(map.formatDifferenceWithPercent());
            bindRow(map, thirdIcon, thirdValue);
        }

        ValueWithDifference pp = model.pp;
        if (pp != null) {
            fourthLabel.setText(pp.formatValue());
            fourthValue.setText(pp.formatDifferenceWithPercent());
            bindRow(pp, fourthIcon, fourthValue);
        }

        // Applied on every call, regardless of which metrics are present.
        divider.setColor(model.categoryColor);

        ValueWithDifference weight = model.weight;
        if (weight != null) {
            sixthLabel.setTextColor(ThemeColors.weightColor);
            sixthLabel.setText(weight.formatValue());
            sixthValue.setText(weight.formatDifferenceWithPercent());
            bindRow(weight, sixthIcon, sixthValue);
        }

        footerOne.setText(model.title1); footerTwo.setText(model.title2);

        // Restores the panel without animation to match the state RevealClickListener stored.
        // Clickability follows visibility, so a hidden panel takes no clicks.
        if (model.isHelpShown) {
            detailPanel.setClickable(true);
            detailPanel.setVisibility(VISIBLE);
        } else {
            detailPanel.setClickable(false);
            detailPanel.setVisibility(INVISIBLE);
        }
    }

}
