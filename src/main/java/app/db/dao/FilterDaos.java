package app.db.dao;

import db.AppDatabase;
import app.view.DependencyDao;
import view.MeasurementDao;

public final class FilterDaos {

    public final AppDatabase database;
    public final MeasurementDao filterDao;
    public final DependencyDao filterTagDao;
    public final DependencyDao filterCategoryDao;

    /**
     * Ids 3, 6 and 7 choose which statements each DAO uses; the tag and category DAOs are kept,
     * unlike in the WorkSpec holders.
     */
    public FilterDaos(AppDatabase database) {
        this.database = database;
        filterDao = new MeasurementDao(database, 3);
        filterTagDao = new DependencyDao(database, 6);
        filterCategoryDao = new DependencyDao(database, 7);
    }

}
