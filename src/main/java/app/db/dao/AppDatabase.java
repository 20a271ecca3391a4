package app.db.dao;

import L5.S2_2;
import L5.T2_2;

import app.reminder.Reminder;

import app.view.DependencyDao;
import app.view.MeasurementDao;

import T2.y_2;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Holds the database and four adapters built on it.
 */
public final class AppDatabase {
    public final T2.u_2 database;
    public final MeasurementDao insertAdapter;
    public final DependencyDao updateAdapter;
    public final DependencyDao deleteAdapter;
    public final WorkSpecQuery clearAdapter;

    public AppDatabase(T2.u_2 appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new MeasurementDao(appDatabase, 7);
        this.updateAdapter = new DependencyDao(appDatabase, 13);
        this.deleteAdapter = new DependencyDao(appDatabase, 14);
        this.clearAdapter = new WorkSpecQuery(appDatabase, 4);
    }

    public final ArrayList getRemindersForUser(long j) {
        // One placeholder, bound at index 1 to the user id. Rows come back sorted by hour,
        // earliest first.
        y_2 roomSQLiteQueryC = y_2.c(1, "SELECT * FROM reminders WHERE user_id=? ORDER BY hour ASC");
        roomSQLiteQueryC.a0(j, 1);
        T2.u_2 appDatabase = this.database;
        appDatabase.b();
        Cursor cursorF = T2_2.f(appDatabase, roomSQLiteQueryC);
        try {
            int columnIndexOrThrow = S2_2.b(cursorF, "_id");
            int columnIndexOrThrow2 = S2_2.b(cursorF, "hour");
            int columnIndexOrThrow3 = S2_2.b(cursorF, "user_id");
            int columnIndexOrThrow4 = S2_2.b(cursorF, "days");
            int columnIndexOrThrow5 = S2_2.b(cursorF, "description");
            int isActiveIndex = S2_2.b(cursorF, "is_active");
            // Sized from the row count, so an empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursorF.getCount());
            while (cursorF.moveToNext()) {
                Reminder reminder = new Reminder();
                reminder.createdAt = cursorF.getLong(columnIndexOrThrow);
                reminder.reminderTime = cursorF.getLong(columnIndexOrThrow2);
                reminder.lastModified = cursorF.getLong(columnIndexOrThrow3);
                reminder.daysMask = cursorF.getInt(columnIndexOrThrow4);
                reminder.title = cursorF.isNull(columnIndexOrThrow5) ? null : cursorF.getString(columnIndexOrThrow5);
                reminder.enabled = cursorF.getInt(isActiveIndex) != 0;
                arrayList.add(reminder);
            }
            return arrayList;
        } finally {
            cursorF.close();
            roomSQLiteQueryC.d();
        }
    }
}
