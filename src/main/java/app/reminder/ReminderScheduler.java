/*
 * Schedules a reminder from an id, a time in milliseconds, a weekday bit mask, a title and an
 * enabled flag.
 */
package app.reminder;

import io.reactivex.rxjava3.core.Single;

public interface ReminderScheduler {
    Single schedule(long id, long timeInMillis, int daymask, String title, boolean enabled);
}
