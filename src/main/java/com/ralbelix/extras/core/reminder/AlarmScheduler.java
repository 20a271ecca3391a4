package com.ralbelix.extras.core.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.reminder.Reminder;

import java.util.Calendar;

/**
 * Sets a reminder's alarm for its next time and weekday (exact where the app may schedule exact alarms,
 * otherwise inexact) and delivers it to the app's alarm receiver with the reminder in its extras.
 */
public abstract class AlarmScheduler {

    public abstract Class<?> getAlarmReceiver();

    public abstract String getAppTitle();

    /** The first moment after {@code now} at the reminder's hour and minute on one of its days, or -1 without days. */
    public static long nextTime(Reminder reminder, long now) {
        // Only the hour and minute of reminderTime count; its date is ignored.
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(reminder.reminderTime);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(now);
        next.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // Eight days: today's time may be past while today is the only day.
        for (int i = 0; i < 8; i++) {
            // Bit n of daysMask is the Weekday of ordinal n, Sunday (Calendar.SUNDAY = 1) being bit 0.
            if (next.getTimeInMillis() > now && (reminder.daysMask & (1 << (next.get(Calendar.DAY_OF_WEEK) - 1))) != 0) {
                // Example: it is Monday 10:00 and the reminder is set for 09:00 with only Monday's
                // bit. Days 0 to 6 fail, and day 7 returns next Monday at 09:00.
                return next.getTimeInMillis();
            }
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return -1L;
    }

    public final PendingIntent pendingIntent(Context context, Reminder reminder, long at) {
        Intent intent = new Intent(context, getAlarmReceiver());
        // These extras let fromIntent rebuild the reminder without a lookup.
        intent.putExtra("REMINDER_AT", at);
        intent.putExtra("REMINDER_ID", reminder.createdAt);
        intent.putExtra("REMINDER_USER", reminder.lastModified);
        intent.putExtra("REMINDER_TIME", reminder.reminderTime);
        intent.putExtra("REMINDER_DAYS", reminder.daysMask);
        intent.putExtra("REMINDER_TITLE", reminder.title);
        // One alarm per reminder: its row id is the request code, so a new time replaces the old alarm.
        return PendingIntent.getBroadcast(context, (int) reminder.createdAt, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sets the alarm of an enabled reminder for its next occurrence; a disabled one, or one without days, has none. */
    public final void schedule(Context context, Reminder reminder) {
        schedule(context, reminder, System.currentTimeMillis());
    }

    /** As schedule, for the first occurrence after {@code after} (a fired alarm's time) or after now, whichever is later. */
    public final void schedule(Context context, Reminder reminder, long after) {
        // Passing a fired alarm's time as after gives the following occurrence rather than the
        // same one again, and an after earlier than now is raised to now.
        long at = nextTime(reminder, Math.max(System.currentTimeMillis(), after));
        // Disabled reminders and reminders without days both end with their alarm cancelled.
        if (!reminder.enabled || at == -1L) {
            cancel(context, reminder);
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = pendingIntent(context, reminder, at);
        // From Android 12, an exact alarm without the exact-alarm permission throws
        // SecurityException; the inexact alarm still fires while the device is idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, operation);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, operation);
        }
    }

    public final void cancel(Context context, Reminder reminder) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling matches on request code and intent, not extras, so 0 for at still finds the
        // alarm that was set.
        PendingIntent operation = pendingIntent(context, reminder, 0L);
        alarmManager.cancel(operation);
        // This also drops the PendingIntent itself, not just the alarm.
        operation.cancel();
    }

    /** The reminder an alarm's intent carries. */
    public static Reminder fromIntent(Intent intent) {
        Reminder reminder = new Reminder();
        reminder.createdAt = intent.getLongExtra("REMINDER_ID", 0L);
        reminder.lastModified = intent.getLongExtra("REMINDER_USER", 0L);
        reminder.reminderTime = intent.getLongExtra("REMINDER_TIME", 0L);
        reminder.daysMask = intent.getIntExtra("REMINDER_DAYS", 0);
        reminder.title = intent.getStringExtra("REMINDER_TITLE");
        // Only enabled reminders have alarms.
        reminder.enabled = true;
        return reminder;
    }
}
