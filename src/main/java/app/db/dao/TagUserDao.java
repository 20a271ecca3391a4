package app.db.dao;

import app.view.DependencyDao;
import app.view.MeasurementDao;

public final class TagUserDao {
    public final T2.u_2 database;
    public final MeasurementDao insertion;
    public final DependencyDao update;

    public TagUserDao(T2.u_2 appDatabase) {
        this.database = appDatabase;
        this.insertion = new MeasurementDao(appDatabase, 8);
        this.update = new DependencyDao(appDatabase, 15);
        // This third adapter is not kept; only its constructor has any effect.
        new DependencyDao(appDatabase, 16);
    }
}
