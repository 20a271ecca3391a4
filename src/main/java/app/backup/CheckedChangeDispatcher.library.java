package app.backup;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: case 4, Material's own chip-group
// check logic (Chip's checked-change handling) that R8 merged into CheckedChangeDispatcher; the served Material library
// runs its own. The app's cases stand in CheckedChangeDispatcher.java.

import callbacks.Continuation;

import chips.ChipDelegate;
import chipgroup.ChipPresenter;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Stays null when no tag matches the button's text, and then no listener is notified.
        Object next = null;
        switch (this.caseId) {
            case 4:
                // For case 4, owner1 must be a Chip. The delegate must be a Continuation whose
                // owner is a ChipPresenter.
                Chip chip = (Chip) this.owner1;
                ChipDelegate chipDelegate = chip.S;
                // Without a delegate the group step is skipped, but the chip's own listener below
                // still runs.
                if (chipDelegate != null) {
                    ChipPresenter chipPresenter = (ChipPresenter) ((Continuation) chipDelegate).owner;
                    // A refresh happens only when select or deselect returns true.
                    if (z ? chipPresenter.select(chip) : chipPresenter.deselect(chip, chipPresenter.owner)) {
                        chipPresenter.refresh();
                    }
                }
                // The chip's own listener is called after the group logic, so it sees the
                // selection already updated.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.R;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                }
                break;
        }
    }
}
