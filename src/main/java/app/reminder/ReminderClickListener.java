/*
 * Handles the two buttons of the reminder form: mode 0 opens a multi-choice dialog of the seven
 * weekdays, and any other mode opens a time picker. Both read and write through the picker
 * activity's editor, whose selectedDays map and calendar hold the form state.
 */
package app.reminder;

import app.internal.utils.TimePickerDialogs;

import app.measurements.ui.TimeSetHandler;

import choices.DaysConfirmListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.fragment.app.FragmentManager;

import android.view.View;

import java.util.Calendar;
import java.util.TreeMap;

public final class ReminderClickListener implements View.OnClickListener {
    public final int mode;
    public final ReminderPickerActivity picker;

    public ReminderClickListener(ReminderPickerActivity dialog, int mode) {
        this.mode = mode;
        this.picker = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                String[] entries = new String[7];
                this.picker.editor.nameView.clearFocus();
                MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(this.picker.editor.context);
                entries[0] = Weekday.SUNDAY.getLocalizedName(this.picker.editor.context);
                entries[1] = Weekday.MONDAY.getLocalizedName(this.picker.editor.context);
                entries[2] = Weekday.TUESDAY.getLocalizedName(this.picker.editor.context);
                entries[3] = Weekday.WEDNESDAY.getLocalizedName(this.picker.editor.context);
                entries[4] = Weekday.THURSDAY.getLocalizedName(this.picker.editor.context);
                entries[5] = Weekday.FRIDAY.getLocalizedName(this.picker.editor.context);
                entries[6] = Weekday.SATURDAY.getLocalizedName(this.picker.editor.context);
                // The entries are Sunday-first, which matches the TreeMap's enum-ordinal key
                // order, so checks[i] lines up with entries[i]; the map holds all seven days
                // because the editor's constructor fills it.
                TreeMap treeMap = this.picker.editor.selectedDays;
                boolean[] checks = new boolean[treeMap.size()];
                for (int i = 0; i < treeMap.size(); i++) {
                    checks[i] = ((Boolean) treeMap.get(Weekday.values()[i])).booleanValue();
                }
                DayCheckListener listener = new DayCheckListener();
                alertBuilder.setMultiChoiceItems(entries, checks, listener);
                alertBuilder.setTitle(2131952363);
                // The confirm listener gets the editor and the same checks array that the dialog
                // was built with.
                alertBuilder.setPositiveButton(2131951617, new DaysConfirmListener(this.picker.editor, checks));
                alertBuilder.show();
                return;
            default:
                FragmentManager fragmentManager = this.picker.getSupportFragmentManager();
                this.picker.editor.nameView.clearFocus();
                Calendar calendar = this.picker.editor.calendar;
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the picker opens at the
                // editor's current time; the chosen time goes to a TimeSetHandler tied to the
                // editor.
                TimePickerDialogs.show(this.picker, fragmentManager, calendar.get(11), calendar.get(12), new TimeSetHandler(15, this.picker.editor));
                return;
        }
    }
}
