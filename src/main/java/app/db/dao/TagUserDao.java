/*
 * Holds a Room database and builds three adapters on it with codes 8, 15 and 16, keeping the first
 * two in fields.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.view.DependencyDao;
import app.view.MeasurementDao;

public final class TagUserDao {
    public final RoomDatabase database;
    public final MeasurementDao insertion;
    public final DependencyDao update;

    public TagUserDao(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertion = new MeasurementDao(appDatabase, 8);
        this.update = new DependencyDao(appDatabase, 15);
        new DependencyDao(appDatabase, 16);
    }
}
