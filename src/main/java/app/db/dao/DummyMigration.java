package app.db.dao;

import U2.a_2;
import Y2.b_2;
import logging.Logger2;

/**
 * A step that changes no schema and only logs, so an upgrade between its two versions still has a
 * migration to run.
 */
public final class DummyMigration extends a_2 {
    public final int startVersion;
    public final int endVersion;

    public DummyMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    @Override
    public final void a(b_2 db) {
        // Logs whether the database is open and which version range this step covers.
        Logger2.ErrorLog.a("Migration - is DB open:" + db.q.isOpen());
        Logger2.ErrorLog.a("Migration - Dummy:" + this.startVersion + "-" + this.endVersion);
    }
}
