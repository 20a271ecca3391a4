/*
 * Maps users rows into User objects when called, returning either a list of all rows or the first
 * row alone depending on queryKind. call binds nothing, so the statement arrives ready to run, and
 * only the database field of the given UserDao is read. Each branch closes its cursor in finally
 * and keeps the statement for later calls.
 */
package app.db.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;


import app.measurement.User;

import androidx.room.EmptyResultSetException;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Same pattern as ReminderCallable, mapping users rows. The statement is kept for repeated calls
 * and only released in finalize.
 */
public final class UserCallable implements Callable {
    // 0 loads every row; any other value loads the first row and fails when there is none
    public final int queryKind;
    public final RoomSQLiteQuery statement;
    public final UserDao dao;

    /**
     * Stores its arguments; the query runs only when call is invoked.
     */
    public UserCallable(UserDao userDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.queryKind = i;
        this.dao = userDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.queryKind) {
            case 0:
                // Skips the assertNotSuspendingTransaction check that UserDao's own read methods
                // make.
                Cursor cursorF = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorF, "_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorF, "user_name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorF, "user_birth_date");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorF, "is_diabetes");
                    int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursorF, "is_synced");
                    // Sized to the row count; an empty result gives an empty list rather than an
                    // exception.
                    ArrayList arrayList = new ArrayList(cursorF.getCount());
                    while (cursorF.moveToNext()) {
                        // _id and user_birth_date become null Longs when the column is SQL NULL,
                        // and the birth date passes through FilterSuspendKt.toCalendar even then;
                        // is_diabetes and is_synced are true for any non-zero value.
                        arrayList.add(new User(cursorF.isNull(columnIndexOrThrow) ? null : Long.valueOf(cursorF.getLong(columnIndexOrThrow)), cursorF.isNull(columnIndexOrThrow2) ? null : cursorF.getString(columnIndexOrThrow2), FilterSuspendKt.toCalendar(cursorF.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursorF.getLong(columnIndexOrThrow3))), cursorF.getInt(columnIndexOrThrow4) != 0, cursorF.getInt(isSyncedIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    cursorF.close();
                }
            default:
                Cursor cursorF2 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorF2, "_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorF2, "user_name");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorF2, "user_birth_date");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorF2, "is_diabetes");
                    int isSyncedIndex2 = CursorUtil.getColumnIndexOrThrow(cursorF2, "is_synced");
                    // Only the first row is mapped; with no rows, user stays null and falls
                    // through to the throw below.
                    User user = cursorF2.moveToFirst() ? new User(cursorF2.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursorF2.getLong(columnIndexOrThrow5)), cursorF2.isNull(columnIndexOrThrow6) ? null : cursorF2.getString(columnIndexOrThrow6), FilterSuspendKt.toCalendar(cursorF2.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursorF2.getLong(columnIndexOrThrow7))), cursorF2.getInt(columnIndexOrThrow8) != 0, cursorF2.getInt(isSyncedIndex2) != 0) : null;
                    if (user != null) {
                        return user;
                    }
                    // Unlike ReminderCallable, an empty result throws EmptyResultSetException and never returns null.
                    // The message includes the statement SQL.
                    throw new EmptyResultSetException("Query returned empty result set: " + this.statement.getSql());
                } finally {
                    // Also runs after the EmptyResultSetException, so the cursor is closed on an
                    // empty result too.
                    cursorF2.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // Both branches do the same release; once it runs, call must not use the statement again.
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
