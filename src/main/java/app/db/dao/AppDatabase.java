/*
 * Reads reminders rows for one user and holds the Room database with four adapters built on it,
 * each tagged with its own integer code. getRemindersForUser acquires a one-argument query, binds
 * the user id, runs it and maps each row into a Reminder. It then closes the cursor and releases
 * the query.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;


import app.reminder.Reminder;

import app.view.DependencyDao;
import app.view.MeasurementDao;


import android.database.Cursor;

import java.util.ArrayList;

public final class AppDatabase {
    public final RoomDatabase database;
    public final MeasurementDao insertAdapter;
    public final DependencyDao updateAdapter;
    public final DependencyDao deleteAdapter;
    public final WorkSpecQuery clearAdapter;

    public AppDatabase(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new MeasurementDao(appDatabase, 7);
        this.updateAdapter = new DependencyDao(appDatabase, 13);
        this.deleteAdapter = new DependencyDao(appDatabase, 14);
        this.clearAdapter = new WorkSpecQuery(appDatabase, 4);
    }

    public final ArrayList getRemindersForUser(long j) {
        // Rows come back sorted by hour ascending; the 1 is the count of ? placeholders, which the
        // bindLong that follows fills.
        RoomSQLiteQuery roomSQLiteQueryC = RoomSQLiteQuery.acquire("SELECT * FROM reminders WHERE user_id=? ORDER BY hour ASC", 1);
        roomSQLiteQueryC.bindLong(1, j);
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotSuspendingTransaction();
        Cursor cursorF = DBUtil.query(appDatabase, roomSQLiteQueryC, false, null);
        try {
            // Each index is looked up once before the loop, so a missing column throws before any
            // row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorF, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorF, "hour");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorF, "user_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorF, "days");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorF, "description");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursorF, "is_active");
            ArrayList arrayList = new ArrayList(cursorF.getCount());
            while (cursorF.moveToNext()) {
                Reminder reminder = new Reminder();
                reminder.createdAt = cursorF.getLong(columnIndexOrThrow);
                // Columns land in fields with different names: _id goes into createdAt, hour into
                // reminderTime and user_id into lastModified.
                reminder.reminderTime = cursorF.getLong(columnIndexOrThrow2);
                reminder.lastModified = cursorF.getLong(columnIndexOrThrow3);
                reminder.daysMask = cursorF.getInt(columnIndexOrThrow4);
                reminder.title = cursorF.isNull(columnIndexOrThrow5) ? null : cursorF.getString(columnIndexOrThrow5);
                // Any non-zero is_active counts as enabled, so 1 gives true and 0 gives false.
                reminder.enabled = cursorF.getInt(isActiveIndex) != 0;
                arrayList.add(reminder);
            }
            // When no row matches, the result is an empty list, not null.
            return arrayList;
        } finally {
            cursorF.close();
            roomSQLiteQueryC.release();
        }
    }
}
