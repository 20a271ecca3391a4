package app.db.dao;

import L5.S2_2;
import L5.T2_2;

import app.reminder.Reminder;

import T2.y_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one prepared statement on the DAO's database and maps rows from the reminders columns. The
 * statement is kept across calls and only handed to d() in finalize, so one instance can be called
 * more than once.
 */
public final class ReminderCallable implements Callable {
    // 0 loads every matching row, any other value only the first one
    public final int queryKind;
    public final y_2 statement;
    public final AppDatabase dao;

    public ReminderCallable(AppDatabase appDatabaseKt, y_2 roomSQLiteQuery, int i) {
        this.queryKind = i;
        this.dao = appDatabaseKt;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.queryKind) {
            case 0:
                Cursor cursorF = T2_2.f(this.dao.database, this.statement);
                try {
                    int columnIndexOrThrow = S2_2.b(cursorF, "_id");
                    int columnIndexOrThrow2 = S2_2.b(cursorF, "hour");
                    int columnIndexOrThrow3 = S2_2.b(cursorF, "user_id");
                    int columnIndexOrThrow4 = S2_2.b(cursorF, "days");
                    int columnIndexOrThrow5 = S2_2.b(cursorF, "description");
                    int isActiveIndex = S2_2.b(cursorF, "is_active");
                    ArrayList arrayList = new ArrayList(cursorF.getCount());
                    // Column to field mapping is fixed: _id goes to createdAt, hour to
                    // reminderTime, user_id to lastModified, days to daysMask. Keep it the same in
                    // both branches and in AppDatabase.
                    while (cursorF.moveToNext()) {
                        Reminder reminder = new Reminder();
                        reminder.createdAt = cursorF.getLong(columnIndexOrThrow);
                        reminder.reminderTime = cursorF.getLong(columnIndexOrThrow2);
                        reminder.lastModified = cursorF.getLong(columnIndexOrThrow3);
                        reminder.daysMask = cursorF.getInt(columnIndexOrThrow4);
                        // Only description is checked for SQL NULL, so title is the one field that
                        // can come back null.
                        reminder.title = cursorF.isNull(columnIndexOrThrow5) ? null : cursorF.getString(columnIndexOrThrow5);
                        // Any non-zero is_active value counts as enabled.
                        reminder.enabled = cursorF.getInt(isActiveIndex) != 0;
                        arrayList.add(reminder);
                    }
                    return arrayList;
                } finally {
                    cursorF.close();
                }
            default:
                Cursor cursorF2 = T2_2.f(this.dao.database, this.statement);
                try {
                    int columnIndexOrThrow6 = S2_2.b(cursorF2, "_id");
                    int columnIndexOrThrow7 = S2_2.b(cursorF2, "hour");
                    int columnIndexOrThrow8 = S2_2.b(cursorF2, "user_id");
                    int columnIndexOrThrow9 = S2_2.b(cursorF2, "days");
                    int columnIndexOrThrow10 = S2_2.b(cursorF2, "description");
                    int isActiveIndex2 = S2_2.b(cursorF2, "is_active");
                    // Extra rows are ignored, and an empty result gives null rather than an
                    // exception.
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
                    return null;
                } finally {
                    cursorF2.close();
                }
        }
    }

    @Override
    public final void finalize() {
        switch (this.queryKind) {
            case 0:
                this.statement.d();
                break;
            default:
                this.statement.d();
                break;
        }
    }
}
