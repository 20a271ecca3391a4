/*
 * Reads and inserts users rows through Room. Each read method acquires a query, binds any id, runs
 * it and maps the first row into a User, returning null when no row matches. It then closes the
 * cursor and releases the query. insertUser wraps the insert adapter in a transaction that commits
 * only when the insert completes.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;


import app.measurement.User;

import app.view.DependencyDao;
import app.view.MeasurementDao;


import android.database.Cursor;

public final class UserDao {
    public final RoomDatabase database;
    public final MeasurementDao insertAdapter;
    public final DependencyDao updateAdapter;
    public final DependencyDao deleteAdapter;

    /**
     * Each adapter is built on the same database with its own integer code: 9 for the one
     * insertUser uses, and 17 and 18 for the other two.
     */
    public UserDao(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new MeasurementDao(appDatabase, 9);
        this.updateAdapter = new DependencyDao(appDatabase, 17);
        this.deleteAdapter = new DependencyDao(appDatabase, 18);
    }

    public final User getFirstUser() {
        // The 0 means no placeholders, and LIMIT 1 means at most one row; with no users, the
        // method returns null.
        RoomSQLiteQuery roomSQLiteQueryC = RoomSQLiteQuery.acquire("SELECT * FROM users LIMIT 1", 0);
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotSuspendingTransaction();
        Cursor cursorF = DBUtil.query(appDatabase, roomSQLiteQueryC, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorF, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorF, "user_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorF, "user_birth_date");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorF, "is_diabetes");
            int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursorF, "is_synced");
            // User takes, in order: _id as a nullable Long, user_name as a nullable String, the
            // birth date converted by FilterSuspendKt.toCalendar, and two flags that are true for
            // any non-zero column.
            return cursorF.moveToFirst() ? new User(cursorF.isNull(columnIndexOrThrow) ? null : Long.valueOf(cursorF.getLong(columnIndexOrThrow)), cursorF.isNull(columnIndexOrThrow2) ? null : cursorF.getString(columnIndexOrThrow2), FilterSuspendKt.toCalendar(cursorF.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursorF.getLong(columnIndexOrThrow3))), cursorF.getInt(columnIndexOrThrow4) != 0, cursorF.getInt(isSyncedIndex) != 0) : null;
        } finally {
            cursorF.close();
            // The query object is local and is released once the cursor has closed.
            roomSQLiteQueryC.release();
        }
    }

    public final User getUserById(long j) {
        RoomSQLiteQuery roomSQLiteQueryC = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE _id = ?", 1);
        // For getUserById(5), 5 is bound to the single placeholder at index 1, so only the row
        // with _id 5 can match.
        roomSQLiteQueryC.bindLong(1, j);
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotSuspendingTransaction();
        Cursor cursorF = DBUtil.query(appDatabase, roomSQLiteQueryC, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorF, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorF, "user_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorF, "user_birth_date");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorF, "is_diabetes");
            int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursorF, "is_synced");
            // Returns null for an unknown id instead of throwing, unlike the single-row branch of
            // UserCallable.
            return cursorF.moveToFirst() ? new User(cursorF.isNull(columnIndexOrThrow) ? null : Long.valueOf(cursorF.getLong(columnIndexOrThrow)), cursorF.isNull(columnIndexOrThrow2) ? null : cursorF.getString(columnIndexOrThrow2), FilterSuspendKt.toCalendar(cursorF.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursorF.getLong(columnIndexOrThrow3))), cursorF.getInt(columnIndexOrThrow4) != 0, cursorF.getInt(isSyncedIndex) != 0) : null;
        } finally {
            cursorF.close();
            roomSQLiteQueryC.release();
        }
    }

    /**
     * Returns the row id of the inserted user.
     */
    public final long insertUser(User user) {
        // Checked before the transaction opens, so a call made inside a suspending transaction
        // fails without starting a new one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back; the exception then reaches the caller.
            long insertedId = this.insertAdapter.insertAndReturnId(user);
            // Reached only when the insert returns normally. endTransaction() runs in finally on
            // every exit.
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }
}
