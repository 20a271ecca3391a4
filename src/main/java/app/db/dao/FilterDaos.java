/*
 * Builds a MeasurementDao (argument 3) and two DependencyDao objects (6 and 7) over one
 * RoomDatabase, and keeps that database, which FilterQueryCallable reads to run its queries.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.view.MeasurementDao;
import app.view.DependencyDao;

public final class FilterDaos {

    public final RoomDatabase database;
    public final MeasurementDao filterDao;
    public final DependencyDao filterTagDao;
    public final DependencyDao filterCategoryDao;

    public FilterDaos(RoomDatabase database) {
        this.database = database;
        filterDao = new MeasurementDao(database, 3);
        filterTagDao = new DependencyDao(database, 6);
        filterCategoryDao = new DependencyDao(database, 7);
    }

}
