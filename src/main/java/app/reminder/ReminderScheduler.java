package app.reminder;

import operators.CallableSource;

public interface ReminderScheduler {
    /**
     * daymask has bit n set for the Weekday with ordinal n, Sunday being bit 0.
     */
    CallableSource schedule(long id, long timeInMillis, int daymask, String title, boolean enabled);
}
