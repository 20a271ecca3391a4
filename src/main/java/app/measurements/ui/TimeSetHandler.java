package app.measurements.ui;

import app.reminder.ReminderEditor;
import app.reminder.Weekday;

import pdfviewer.IntPairCallback;

import java.util.ArrayList;
import java.util.Map;

/**
 * Takes the time picked in the time picker sheet; kind 15 sets it on the reminder form.
 */
public final class TimeSetHandler implements IntPairCallback {
    public final int kind;
    public final Object owner;

    public TimeSetHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(int hour, int minute) {
        switch (this.kind) {
            case 15:
                ReminderEditor editor = (ReminderEditor) this.owner;
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
                editor.calendar.set(11, hour);
                editor.calendar.set(12, minute);
                // Field 13 is Calendar.SECOND. Clearing it makes the picked time start on the
                // minute.
                editor.calendar.set(13, 0);
                editor.refreshLabels(editor.context);
                // refreshLabels lights every day: narrow it again to the days chosen.
                ArrayList days = new ArrayList();
                // Only days mapped to true are kept, in the map's iteration order.
                for (Map.Entry<Weekday, Boolean> day : ((Map<Weekday, Boolean>) editor.selectedDays).entrySet()) {
                    if (day.getValue()) {
                        days.add(day.getKey());
                    }
                }
                ReminderEditor.highlightDays(editor.dayViews, days);
                return;
            // Only kind 15 is handled, and any other kind throws.
            default:
                throw new IllegalArgumentException("TimeSetHandler kind " + this.kind);
        }
    }
}
