/*
 * Holds the switch row's five views, stored once by the constructor without checks. Callers read
 * and change them directly.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * View binding of the menu tab's switch row (layout home_switch).
 */
public final class SwitchRowBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final View divider;
    public final MaterialSwitch toggle;

    /**
     * Title and subtitle share a type, so swapping their positions compiles silently.
     */
    public SwitchRowBinding(ConstraintLayout root, TextView title, TextView subtitle, View divider, MaterialSwitch toggle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
        this.toggle = toggle;
    }
}
