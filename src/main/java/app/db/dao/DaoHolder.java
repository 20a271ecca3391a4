/*
 * Wraps one RoomDatabase and builds its data-access objects once, in the constructor, exposing the
 * database and three of those objects as final fields that callers share.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.view.MeasurementDao;
import app.view.DependencyDao;

public final class DaoHolder {
    public final RoomDatabase database;
    public final MeasurementDao measurementDao;
    public final DependencyDao tagDao;
    public final WorkSpecQuery filterDao;

    public DaoHolder(RoomDatabase database) {
        this.database = database;
        this.measurementDao = new MeasurementDao(database, 6);
        this.tagDao = new DependencyDao(database, 11);
        // constructed but not stored
        new DependencyDao(database, 12);
        this.filterDao = new WorkSpecQuery(database, 3);
    }
}
