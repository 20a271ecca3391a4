/*
 * Handles two kinds of broadcast. Boot, clock and time-zone broadcasts enqueue one unique
 * RemindersIntentService work and return. Any other intent is treated as a reminder's alarm: the
 * reminder is read from the intent's extras, the channel is created where needed, and a
 * notification that opens MyHeartActivity is built. That notification is posted only when
 * notifications are enabled, and the reminder's next alarm is then scheduled through
 * MyHeartAlarmScheduler.
 */
package com.ralbelix.myheart.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.reminder.Reminder;

import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;

/**
 * The reminders' alarm receiver (MyHeartAlarmScheduler names it): a reminder's alarm posts the
 * notification that opens the app's home on its input form, and sets the reminder's next alarm. After a
 * boot or a clock change, alarms are set again by the RemindersIntentService worker.
 */
public class MyHeartAlarmReceiver extends BroadcastReceiver {
    /**
     * The same id is used to create the channel and to build each notification. On API 26 and
     * later, a notification whose id has no matching channel is not shown.
     */
    public static final String CHANNEL_ID = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)
                || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            // REPLACE means a second broadcast cancels the work still pending under this name and
            // enqueues a fresh run, so a burst of broadcasts leaves only one run.
            WorkManager.getInstance(context).enqueueUniqueWork("RemindersIntentService", ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.from(RemindersIntentService.class));
            return;
        }
        MyHeartAlarmScheduler scheduler = new MyHeartAlarmScheduler();
        // Every action other than the three above reaches this point, so the intent must carry the
        // extras that fromIntent reads.
        Reminder reminder = MyHeartAlarmScheduler.fromIntent(intent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset an importance the user has
            // changed. Running this on every alarm is therefore harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.fragment_reminder_picker_title), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(context, MyHeartActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // createdAt is cast to int and used as both the request code and the notification id, so
        // each reminder gets its own PendingIntent and its own notification slot. The cast keeps
        // only the low 32 bits: a createdAt of 4294967297 becomes 1.
        PendingIntent content = PendingIntent.getActivity(context, (int) reminder.createdAt, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String text = context.getString(R.string.reminder_notification_text);
        // TextUtils.isEmpty is true for both null and "", and either case falls back to the
        // scheduler's app title.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_reminder)
                .setContentTitle(TextUtils.isEmpty(reminder.title) ? scheduler.getAppTitle() : reminder.title)
                .setContentText(text)
                .setContentIntent(content)
                .setAutoCancel(true);
        // Without the notification permission (API 33+) nothing is posted; the next alarm is still set.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            manager.notify((int) reminder.createdAt, builder.build());
        }
        // If the intent has no "REMINDER_AT" extra, 0 is passed to schedule.
        scheduler.schedule(context, reminder, intent.getLongExtra("REMINDER_AT", 0L));
    }
}
