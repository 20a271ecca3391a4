package binding;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * View binding of the menu tab's translation row (layout home_translation): the switch is the
 * root.
 */
public final class TranslationRowBinding {
    public final MaterialSwitch root;
    public final MaterialSwitch toggle;

    public TranslationRowBinding(MaterialSwitch root) {
        this.root = root;
        // The toggle is the root switch itself, since the layout has no separate toggle view.
        this.toggle = root;
    }
}
