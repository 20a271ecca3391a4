package app.ui;

import com.google.android.material.chip.ChipGroup;

import app.export.ExportDataFragment;
import app.export.ExportFormat;

/**
 * Checked-change listener of a chip group. Kind 20, the only one in use, is the export screen's
 * format group: the checked chip becomes the view model's format.
 */
public final class CheckedChangeHandler implements ChipGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public CheckedChangeHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        // Kind is not checked, so owner must be the ExportDataFragment. Its binding must still
        // exist whenever a chip changes, because the chip ids are read on every call.
        ExportDataFragment fragment = (ExportDataFragment) owner;
        // A cleared selection (no chip checked) leaves the format as it was.
        if (checkedId == fragment.getBinding().pdfChip.getId()) {
            fragment.getViewModel().formatState.setValue(ExportFormat.PDF);
        } else if (checkedId == fragment.getBinding().csvChip.getId()) {
            fragment.getViewModel().formatState.setValue(ExportFormat.CSV);
        }
    }
}
