/*
 * A Room migration step that changes no schema: when run for its version range it only writes two
 * debug log lines, one with the database's open state and one with the start and end versions.
 */
package app.db.dao;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import timber.log.Timber;

public final class DummyMigration extends Migration {
    public final int startVersion;
    public final int endVersion;

    public DummyMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        Timber.Forest.d("Migration - is DB open:" + db.isOpen());
        Timber.Forest.d("Migration - Dummy:" + this.startVersion + "-" + this.endVersion);
    }
}
