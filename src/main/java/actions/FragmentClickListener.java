package actions;

import android.view.View;

import pdfviewer.DatePickerFragment;
import pdfviewer.TimePickerFragment;

/**
 * Cancel buttons of the pickers: kind 3 closes the date picker, any other kind the time picker
 * (kind 4). Nothing is sent, so the chosen values stay as they were.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;

    public final Object owner;

    public FragmentClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 3 casts the owner to TimePickerFragment, so owner and kind must
        // agree or the cast throws.
        switch (kind) {
            case 3:
                ((DatePickerFragment) owner).dismiss();
                return;
            default:
                ((TimePickerFragment) owner).dismiss();
                return;
        }
    }
}
