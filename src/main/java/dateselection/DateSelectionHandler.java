package dateselection;

import app.filter3.BaseProfileFragment;

import pdfviewer.ActionClickListener;
import pdfviewer.DateSetCallback;

/**
 * Takes the date picked in the date picker sheet; kind 5 sets it on the profile form of the birth-date field's
 * listener (ActionClickListener's default kind).
 */
public final class DateSelectionHandler implements DateSetCallback {
    public final int kind;
    public final Object owner;

    public DateSelectionHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDateSet(int year, int month, int day) {
        // Only kind 5 is handled. Any other kind throws, so a new kind needs its own case.
        switch (this.kind) {
            case 5:
                // The owner must be an ActionClickListener whose secondary is a
                // BaseProfileFragment, or these casts throw ClassCastException.
                BaseProfileFragment form = (BaseProfileFragment) ((ActionClickListener) this.owner).secondary;
                // The form's calendar may hold the "no date" marker (Long.MIN_VALUE, in the BC era): clear
                // it, so the picked day is taken in the current era, at midnight.
                form.calendar.clear();
                // month goes in as Calendar's zero-based month, where 0 is January.
                form.calendar.set(year, month, day);
                form.updateDateText();
                return;
            default:
                throw new IllegalArgumentException("DateSelectionHandler kind " + this.kind);
        }
    }
}
