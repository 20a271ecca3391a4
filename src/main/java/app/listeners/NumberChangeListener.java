package app.listeners;

import com.google.android.material.chip.ChipGroup;

import categorypicker.CategoryPickerFragment;

/**
 * Checked-change listener of the category picker's diagnosis chips (kind 11): the panel stores
 * whether the JNC8 chip is the chosen one.
 */
public final class NumberChangeListener implements ChipGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public NumberChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        if (kind == 11) {
            ((CategoryPickerFragment) target).binding.saveJnc8Setting(checkedId == 2131361966);
        }
    }
}
