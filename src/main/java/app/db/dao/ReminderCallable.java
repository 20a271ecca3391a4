/*
 * Maps reminders rows into Reminder objects when called, returning either a list or a single
 * Reminder depending on queryKind. It binds no arguments, so the statement must arrive ready to
 * run, and it reads only the database field of the given AppDatabase. Each branch closes its own
 * cursor in finally but leaves the statement open for the next call.
 */
package app.db.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;


import app.reminder.Reminder;


import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one prepared statement on the DAO's database and maps rows from the reminders columns. The
 * statement is kept across calls and only released in finalize, so one instance can be called
 * more than once.
 */
public final class ReminderCallable implements Callable {
    // 0 loads every matching row, any other value only the first one
    public final int queryKind;
    public final RoomSQLiteQuery statement;
    public final AppDatabase dao;

    /**
     * Stores the three parts as given; nothing runs until call.
     */
    public ReminderCallable(AppDatabase appDatabaseKt, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.queryKind = i;
        this.dao = appDatabaseKt;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        // Unlike the DAO read methods, neither branch calls assertNotSuspendingTransaction before
        // querying.
        switch (this.queryKind) {
            case 0:
                Cursor cursorF = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorF, "_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorF, "hour");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorF, "user_id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorF, "days");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorF, "description");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursorF, "is_active");
                    // Sized to the row count, with rows appended in cursor order; an empty result
                    // returns an empty list.
                    ArrayList arrayList = new ArrayList(cursorF.getCount());
                    while (cursorF.moveToNext()) {
                        Reminder reminder = new Reminder();
                        // Same mapping as AppDatabase.getRemindersForUser: _id goes into
                        // createdAt, hour into reminderTime, user_id into lastModified and days
                        // into daysMask.
                        reminder.createdAt = cursorF.getLong(columnIndexOrThrow);
                        reminder.reminderTime = cursorF.getLong(columnIndexOrThrow2);
                        reminder.lastModified = cursorF.getLong(columnIndexOrThrow3);
                        reminder.daysMask = cursorF.getInt(columnIndexOrThrow4);
                        // Only description is null-checked; a SQL NULL there leaves title null.
                        reminder.title = cursorF.isNull(columnIndexOrThrow5) ? null : cursorF.getString(columnIndexOrThrow5);
                        reminder.enabled = cursorF.getInt(isActiveIndex) != 0;
                        arrayList.add(reminder);
                    }
                    return arrayList;
                } finally {
                    // Closes on both normal return and exception, while the statement stays
                    // acquired.
                    cursorF.close();
                }
            default:
                Cursor cursorF2 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorF2, "_id");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorF2, "hour");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorF2, "user_id");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorF2, "days");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorF2, "description");
                    int isActiveIndex2 = CursorUtil.getColumnIndexOrThrow(cursorF2, "is_active");
                    // Only the first row is mapped; any further rows are ignored.
                    if (cursorF2.moveToFirst()) {
                        Reminder reminder2 = new Reminder();
                        reminder2.createdAt = cursorF2.getLong(columnIndexOrThrow6);
                        reminder2.reminderTime = cursorF2.getLong(columnIndexOrThrow7);
                        reminder2.lastModified = cursorF2.getLong(columnIndexOrThrow8);
                        reminder2.daysMask = cursorF2.getInt(columnIndexOrThrow9);
                        reminder2.title = cursorF2.isNull(columnIndexOrThrow10) ? null : cursorF2.getString(columnIndexOrThrow10);
                        reminder2.enabled = cursorF2.getInt(isActiveIndex2) != 0;
                        return reminder2;
                    }
                    // An empty cursor yields null rather than an exception, the opposite of
                    // UserCallable's single-row branch.
                    return null;
                } finally {
                    cursorF2.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // Both branches release the same statement, so the kind makes no difference here; once
        // released, the statement must not be run by call again.
        switch (this.queryKind) {
            case 0:
                this.statement.release();
                break;
            default:
                this.statement.release();
                break;
        }
    }
}
