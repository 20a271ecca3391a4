/*
 * Builds three helpers at construction, all on one RoomDatabase: a MeasurementDao and two
 * DependencyDao instances that differ by the 0 or 1 passed with the database.
 */
package app.view;

import androidx.room.RoomDatabase;


public final class TagDao {

    public final RoomDatabase source;

    public final MeasurementDao firstHelper;
    public final DependencyDao secondHelper;
    public final DependencyDao thirdHelper;

    public TagDao(RoomDatabase source) {
        this.source = source;
        this.firstHelper = new MeasurementDao(source, 0);
        this.secondHelper = new DependencyDao(source, 0);
        this.thirdHelper = new DependencyDao(source, 1);
    }

}
