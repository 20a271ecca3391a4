package app.measurements.ui;

import ads.client.IntelligencePagerBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The list's row listener: a long press opens the edit/delete dialog for the row.
 */
public final class PagerItemListener {

    public final int kind;

    public final IntelligencePagerBinding binding;

    public PagerItemListener(int kind, IntelligencePagerBinding binding) {
        this.kind = kind;
        this.binding = binding;
    }

    public final void showActions(int position) {
        // Two labels, in the order they appear in the list: edit, then delete.
        String[] labels = {binding.host.getString(2131951879), binding.host.getString(2131951827)};
        // The listener gets the position captured now, so the chosen action applies to the row
        // that was long-pressed.
        new MaterialAlertDialogBuilder(binding.host)
                .setItems(labels, new ItemActionClickListener(binding, position))
                .show();
    }
}
