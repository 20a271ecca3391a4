package choices;

import android.content.DialogInterface;

import app.reminder.ReminderEditor;
import app.reminder.Weekday;

import java.util.ArrayList;

/**
 * The weekday dialog's OK: the checks array (toggled in place by the dialog, in Weekday order) becomes
 * the form's selected days.
 */
public final class DaysConfirmListener implements DialogInterface.OnClickListener {
    public final ReminderEditor editor;
    public final boolean[] checks;

    public DaysConfirmListener(ReminderEditor editor, boolean[] checks) {
        this.editor = editor;
        this.checks = checks;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList days = new ArrayList();
        for (int i = 0; i < this.checks.length; i++) {
            // Index i of checks is Weekday ordinal i, so a checks array longer than
            // Weekday.values() throws.
            Weekday day = Weekday.values()[i];
            // Every day gets an entry, unchecked days as false, so picks from before the dialog
            // are overwritten.
            this.editor.selectedDays.put(day, this.checks[i]);
            if (this.checks[i]) {
                days.add(day);
            }
        }
        ReminderEditor.highlightDays(this.editor.dayViews, days);
    }
}
