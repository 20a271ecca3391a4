/*
 * Builds DAO objects over one RoomDatabase. It keeps the MeasurementDao (argument 1) and a
 * WorkSpecQuery whose id 0 selects the statement that deletes a filter's rows from
 * filters_categories.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.view.MeasurementDao;
import app.view.DependencyDao;

public final class WorkSpecDaos {

    public final RoomDatabase database;
    public final MeasurementDao workSpecDao;
    public final WorkSpecQuery query;

    public WorkSpecDaos(RoomDatabase database) {
        this.database = database;
        workSpecDao = new MeasurementDao(database, 1);
        new DependencyDao(database, 2);
        new DependencyDao(database, 3);
        query = new WorkSpecQuery(database, 0);
    }

}
