/*
 * Holds the views of one reading-stats card so a caller can fill them without repeated lookups.
 * The constructor stores each argument as given, with no lookup or null check. The caller must
 * pass views already found in the layout.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the stats card of one kind of reading (layout 2131558531): its title, the
 * values and the category indicator.
 */
public final class ShownFlowCollector {
    public final MaterialCardView root;
    public final View categoryIndicator;
    public final TextView diastolicText;
    public final TextView meanArterialPressureText;
    public final LinearLayout valuesContainer;
    public final TextView pulsePressureText;
    public final TextView pulseText;
    public final TextView systolicText;
    public final TextView periodText;
    public final TextView weightText;
    public final LinearLayout weightContainer;
    public final TextView weightUnitText;

    /**
     * Most of the twelve parameters share the TextView type. Swapping two of them still compiles
     * but puts values in the wrong views, so argument order must follow the field order exactly.
     */
    public ShownFlowCollector(MaterialCardView root, View categoryIndicator, TextView diastolicText,
                              TextView meanArterialPressureText, LinearLayout valuesContainer, TextView pulsePressureText,
                              TextView pulseText, TextView systolicText, TextView periodText, TextView weightText,
                              LinearLayout weightContainer, TextView weightUnitText) {
        this.root = root;
        this.categoryIndicator = categoryIndicator;
        this.diastolicText = diastolicText;
        this.meanArterialPressureText = meanArterialPressureText;
        this.valuesContainer = valuesContainer;
        this.pulsePressureText = pulsePressureText;
        this.pulseText = pulseText;
        this.systolicText = systolicText;
        this.periodText = periodText;
        this.weightText = weightText;
        this.weightContainer = weightContainer;
        this.weightUnitText = weightUnitText;
    }
}
