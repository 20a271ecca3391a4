package sorting;

import java.util.Comparator;

import app.reminder.Reminder;

/**
 * Orders reminders by their time, earliest first.
 */
public final class ReminderComparator implements Comparator<Reminder> {
    @Override
    public int compare(Reminder first, Reminder second) {
        // Long.compare avoids the overflow that subtracting and casting to int could give.
        return Long.compare(first.reminderTime, second.reminderTime);
    }
}
