package app.db.dao;

import T2.u_2;
import T2.y_2;

import android.database.Cursor;

public final class MeasurementRangeDao {
    public final u_2 database;
    public final app.view.MeasurementDao insertionAdapter;
    public final app.view.DependencyDao deletionAdapter;
    public final app.view.DependencyDao updateAdapter;
    public final WorkSpecQuery helperAdapter;

    public MeasurementRangeDao(u_2 __db) {
        this.database = __db;
        this.insertionAdapter = new app.view.MeasurementDao(__db, 5);
        this.deletionAdapter = new app.view.DependencyDao(__db, 9);
        this.updateAdapter = new app.view.DependencyDao(__db, 10);
        this.helperAdapter = new WorkSpecQuery(__db, 2);
    }

    /**
     * Both hour bounds are inclusive, pending rows are left out, and results come newest hour
     * first.
     */
    public final Cursor getRecordsInHourRange(long userId, long fromHour, long toHour) {
        y_2 sql = y_2.c(3, "SELECT * FROM measurements WHERE user_id=? AND hour>=? AND hour<=? AND pending= 0 ORDER BY hour DESC");
        sql.a0(userId, 1);
        sql.a0(fromHour, 2);
        sql.a0(toHour, 3);
        // The caller owns the returned cursor and must close it.
        return database.m(sql, null);
    }
}
