package app.reminder;

import android.content.DialogInterface;

/**
 * The weekday dialog's check listener: the dialog itself toggles its checked-items array, which the
 * OK button's DaysConfirmListener reads, so a check needs nothing more.
 */
public final class DayCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
    }
}
