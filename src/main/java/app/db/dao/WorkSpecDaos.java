package app.db.dao;

import db.AppDatabase;
import app.view.DependencyDao;
import view.MeasurementDao;

public final class WorkSpecDaos {

    public final AppDatabase database;
    public final MeasurementDao workSpecDao;
    public final WorkSpecQuery query;

    /**
     * The DependencyDao instances are built but not kept; the query uses id 0, the filter
     * categories delete.
     */
    public WorkSpecDaos(AppDatabase database) {
        this.database = database;
        workSpecDao = new MeasurementDao(database, 1);
        new DependencyDao(database, 2);
        new DependencyDao(database, 3);
        query = new WorkSpecQuery(database, 0);
    }

}
