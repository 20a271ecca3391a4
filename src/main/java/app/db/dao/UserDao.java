package app.db.dao;

import L5.S2_2;
import L5.T2_2;

import app.measurement.User;

import app.view.DependencyDao;
import app.view.MeasurementDao;

import T2.y_2;

import android.database.Cursor;

public final class UserDao {
    public final T2.u_2 database;
    public final MeasurementDao insertAdapter;
    public final DependencyDao updateAdapter;
    public final DependencyDao deleteAdapter;

    public UserDao(T2.u_2 appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new MeasurementDao(appDatabase, 9);
        this.updateAdapter = new DependencyDao(appDatabase, 17);
        this.deleteAdapter = new DependencyDao(appDatabase, 18);
    }

    /**
     * LIMIT 1 with no ORDER BY, so SQLite decides which row is returned. An empty table gives
     * null.
     */
    public final User getFirstUser() {
        y_2 roomSQLiteQueryC = y_2.c(0, "SELECT * FROM users LIMIT 1");
        T2.u_2 appDatabase = this.database;
        appDatabase.b();
        Cursor cursorF = T2_2.f(appDatabase, roomSQLiteQueryC);
        try {
            int columnIndexOrThrow = S2_2.b(cursorF, "_id");
            int columnIndexOrThrow2 = S2_2.b(cursorF, "user_name");
            int columnIndexOrThrow3 = S2_2.b(cursorF, "user_birth_date");
            int columnIndexOrThrow4 = S2_2.b(cursorF, "is_diabetes");
            int isSyncedIndex = S2_2.b(cursorF, "is_synced");
            return cursorF.moveToFirst() ? new User(cursorF.isNull(columnIndexOrThrow) ? null : Long.valueOf(cursorF.getLong(columnIndexOrThrow)), cursorF.isNull(columnIndexOrThrow2) ? null : cursorF.getString(columnIndexOrThrow2), FilterSuspendKt.toCalendar(cursorF.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursorF.getLong(columnIndexOrThrow3))), cursorF.getInt(columnIndexOrThrow4) != 0, cursorF.getInt(isSyncedIndex) != 0) : null;
        } finally {
            cursorF.close();
            // The query object is local and goes to d() once the cursor has closed.
            roomSQLiteQueryC.d();
        }
    }

    /**
     * Returns null when no row has this id. The id is bound to placeholder 1.
     */
    public final User getUserById(long j) {
        y_2 roomSQLiteQueryC = y_2.c(1, "SELECT * FROM users WHERE _id = ?");
        roomSQLiteQueryC.a0(j, 1);
        T2.u_2 appDatabase = this.database;
        appDatabase.b();
        Cursor cursorF = T2_2.f(appDatabase, roomSQLiteQueryC);
        try {
            int columnIndexOrThrow = S2_2.b(cursorF, "_id");
            int columnIndexOrThrow2 = S2_2.b(cursorF, "user_name");
            int columnIndexOrThrow3 = S2_2.b(cursorF, "user_birth_date");
            int columnIndexOrThrow4 = S2_2.b(cursorF, "is_diabetes");
            int isSyncedIndex = S2_2.b(cursorF, "is_synced");
            return cursorF.moveToFirst() ? new User(cursorF.isNull(columnIndexOrThrow) ? null : Long.valueOf(cursorF.getLong(columnIndexOrThrow)), cursorF.isNull(columnIndexOrThrow2) ? null : cursorF.getString(columnIndexOrThrow2), FilterSuspendKt.toCalendar(cursorF.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursorF.getLong(columnIndexOrThrow3))), cursorF.getInt(columnIndexOrThrow4) != 0, cursorF.getInt(isSyncedIndex) != 0) : null;
        } finally {
            cursorF.close();
            roomSQLiteQueryC.d();
        }
    }

    /**
     * Returns the value v() gives for the inserted user.
     */
    public final long insertUser(User user) {
        this.database.b();
        this.database.c();
        try {
            long insertedId = this.insertAdapter.v(user);
            // Reached only when v() returns normally. j() runs in finally on every exit. Moving
            // o() ahead of the insert, or j() out of finally, changes what happens when the insert
            // throws.
            this.database.o();
            return insertedId;
        } finally {
            this.database.j();
        }
    }
}
