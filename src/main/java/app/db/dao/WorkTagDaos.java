/*
 * Builds DAO objects over one RoomDatabase. It keeps a MeasurementDao built with 2 and a
 * WorkSpecQuery with id 1, which deletes a filter's rows from filters_tags.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.view.MeasurementDao;
import app.view.DependencyDao;

public final class WorkTagDaos {

    public final RoomDatabase database;
    public final MeasurementDao progressDao;
    public final WorkSpecQuery query;

    public WorkTagDaos(RoomDatabase database) {
        this.database = database;
        progressDao = new MeasurementDao(database, 2);
        new DependencyDao(database, 4);
        new DependencyDao(database, 5);
        query = new WorkSpecQuery(database, 1);
    }

}
