/*
 * Holds the Room database and the write adapters for the measurements table, and exposes an
 * hour-range query that returns a raw Cursor.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;


import android.database.Cursor;

public final class MeasurementRangeDao {
    public final RoomDatabase database;
    public final app.view.MeasurementDao insertionAdapter;
    public final app.view.DependencyDao deletionAdapter;
    public final app.view.DependencyDao updateAdapter;
    public final WorkSpecQuery helperAdapter;

    public MeasurementRangeDao(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new app.view.MeasurementDao(__db, 5);
        this.deletionAdapter = new app.view.DependencyDao(__db, 9);
        this.updateAdapter = new app.view.DependencyDao(__db, 10);
        this.helperAdapter = new WorkSpecQuery(__db, 2);
    }

    /**
     * Both bounds are inclusive, and rows with a nonzero pending value are left out. fromHour 10
     * and toHour 12 return hours 12, 11 and 10 in that order, while fromHour greater than toHour
     * returns an empty cursor. The caller owns the returned cursor and must close it.
     */
    public final Cursor getRecordsInHourRange(long userId, long fromHour, long toHour) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM measurements WHERE user_id=? AND hour>=? AND hour<=? AND pending= 0 ORDER BY hour DESC", 3);
        sql.bindLong(1, userId);
        sql.bindLong(2, fromHour);
        sql.bindLong(3, toHour);
        return database.query(sql, null);
    }
}
