/*
 * Mirrors one user's reminder rows in memory and keeps MyHeartAlarmScheduler alarms in step with
 * them. load schedules every reminder it reads, and the delete methods cancel alarms.
 * createReminder and updateReminder write rows without touching the scheduler. The static
 * reloadReminders reads every user's reminders on an AsyncTask and schedules each one with the
 * scheduler passed in. deleteAllForUser uses Data's current user to decide between the in-memory
 * list and a fresh query.
 */
package com.ralbelix.myheart.data.flyweight;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.ralbelix.extras.core.data.User;
import com.ralbelix.extras.core.reminder.Reminder;
import com.ralbelix.extras.utils.Helper;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.db.SQLiteDaoReminders;
import com.ralbelix.myheart.reminder.MyHeartAlarmScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared instance, reached only through getInstance.
 */
public class RemindersFlyweight {
    /**
     * One scheduler reused for every setup and cancel made through this instance.
     */
    private final MyHeartAlarmScheduler scheduler;
    /**
     * Filled by load for one user; createReminder appends without checking which user is loaded.
     */
    private List<Reminder> reminders;

    private RemindersFlyweight() {
        reminders = new ArrayList<>();
        scheduler = new MyHeartAlarmScheduler();
    }

    public static RemindersFlyweight getInstance() {
        return RemindersFlyweight.Loader.INSTANCE;
    }

    private static class Loader {
        static RemindersFlyweight INSTANCE = new RemindersFlyweight();
    }

    /**
     * Inserts the row and builds the Reminder from the id in the returned URI's last path segment.
     */
    public Reminder createReminder(Context context, User user,
                                   long hour, int days, String description, boolean active) {
        ContentResolver contentResolver = context.getContentResolver();

        ContentValues values = getReminderValues(user.getId(), hour, description, days, active);

        Uri inserted = contentResolver.
                insert(SQLiteDaoReminders.CONTENT_URI,
                        values);

        Reminder reminder = new Reminder(
                Long.valueOf(inserted.getLastPathSegment()),
                user.getId(), hour, days, description, active);
        reminders.add(reminder);
        return reminder;
    }

    /**
     * Reads the cursor's current row; is_active is an integer column turned into a boolean by
     * Helper.int2Bool.
     */
    private static Reminder cursorToReminder(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        long userId = cursor.getLong(cursor.getColumnIndex("user_id"));
        int days = cursor.getInt(cursor.getColumnIndex("days"));
        String description = cursor.getString(cursor.getColumnIndex(
                "description"));
        int active = cursor.getInt(cursor.getColumnIndex("is_active"));
        long hour = cursor.getLong(cursor.getColumnIndex("hour"));

        Reminder reminder = new Reminder(id, userId, hour, days, description, Helper.int2Bool(active));
        return reminder;
    }

    /**
     * Rewrites all columns of the row addressed by id; the alarm is not rescheduled here.
     */
    public void updateReminder(Context context, Reminder reminder) {
        ContentResolver contentResolver = context.getContentResolver();

        ContentValues values = getReminderValues(reminder);
        contentResolver.update(Uri.parse(SQLiteDaoReminders.CONTENT_URI + "/" + reminder.getId()),
                values, null, null);
    }

    /**
     * Reads the column values from an existing Reminder.
     */
    private ContentValues getReminderValues(Reminder reminder) {
        return getReminderValues(
                reminder.getUserId(),
                reminder.getHour(),
                reminder.getDescription(),
                reminder.getDaysOfWeek(),
                reminder.isActive());
    }

    /**
     * Maps arguments to column names; the boolean active goes into is_active.
     */
    private ContentValues getReminderValues(
            long userId,
            long hour,
            String description,
            int days,
            boolean active) {
        ContentValues values = new ContentValues();
        values.put("days", days);
        values.put("description", description);
        values.put("hour", hour);
        values.put("is_active", active);
        values.put("user_id", userId);
        return values;
    }

    public List<Reminder> getAllReminders() {
        return reminders;
    }

    /**
     * Linear search of the loaded list; returns null when no id matches.
     */
    public Reminder getReminder(long id) {
        for (Reminder reminder : reminders)
            if (reminder.getId() == id)
                return reminder;
        return null;
    }

    /**
     * For the current user the loaded list is used; for anyone else the user's rows are queried
     * into a temporary list. Rows are then deleted, each alarm is cancelled, and the loaded list
     * is cleared only for the current user.
     */
    public void deleteAllForUser(Context context, User user) {
        List<Reminder> list;
        if (Data.getInstance().getCurrentUser().equals(user))
            list = reminders;
        else {
            list = new ArrayList<>();
            queryReminders(context, user, list);
        }
        // When no reminders were found, neither the delete nor any cancel runs.
        if (list.size() > 0) {
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.delete(SQLiteDaoReminders.CONTENT_URI,
                    "user_id=?",
                    new String[]{Long.valueOf(user.getId()).toString()});

            for (Reminder reminder : list)
                scheduler.cancel(context, reminder);
            if (Data.getInstance().getCurrentUser().equals(user))
                reminders.clear();
        }
    }

    /**
     * Deletes the row, cancels its alarm and drops it from the loaded list.
     */
    public void deleteReminder(Context context, Reminder item) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(Uri.parse(SQLiteDaoReminders.CONTENT_URI + "/" + item.getId()),
                null, null);
        scheduler.cancel(context, item);
        reminders.remove(item);
    }

    /**
     * Clears and refills the same list object, so a list obtained earlier from getAllReminders
     * shows the new content. Each reminder is then scheduled.
     */
    public void load(Context context, User user) {
        reminders.clear();
        queryReminders(context, user, reminders);
        init(context, reminders);
    }

    private void init(Context context, List<Reminder> reminders) {
        for (Reminder reminder : reminders)
            scheduler.setupReminder(context, reminder);
    }

    /**
     * Appends the user's rows to the given list without clearing it first.
     */
    private void queryReminders(Context context, User user, List<Reminder> reminders) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(
                SQLiteDaoReminders.CONTENT_URI,
                SQLiteDaoReminders.ALL_COLUMNS,
                "user_id=?",
                new String[]{Long.valueOf(user.getId()).toString()},
                null);

        if (cursor.moveToFirst()) {
            do {
                reminders.add(cursorToReminder(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Leaves the loaded list and this instance's scheduler alone and uses only the scheduler
     * argument.
     */
    public static void reloadReminders(Context context,
                                       final MyHeartAlarmScheduler scheduler) {
        // Schedules the reminders of all users off the main thread
        AsyncTask<Context, Void, Void> task = new AsyncTask<Context, Void, Void>() {

            @Override
            protected Void doInBackground(Context... params) {
                Context context = params[0];
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(
                        SQLiteDaoReminders.CONTENT_URI,
                        SQLiteDaoReminders.ALL_COLUMNS,
                        null,
                        null,
                        null);

                if (cursor.moveToFirst()) {
                    do {
                        Reminder reminder = cursorToReminder(cursor);
                        scheduler.setupReminder(context, reminder);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                return null;
            }

        };

        // The context passed here arrives in doInBackground as params[0].
        task.execute(context);
    }
}
