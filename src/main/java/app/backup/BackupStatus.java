package app.backup;

/**
 * Backup status published on BackupState's subject: IDLE when no backup job is running; active
 * while one still runs.
 */
public class BackupStatus {
    /**
     * These are shared instances. BackupStatus defines no equals, so equality means identity.
     */
    public static final BackupStatus IDLE = new BackupStatus(false);
    /** A Drive job was started and still runs. */
    public static final BackupStatus RUNNING = new BackupStatus(true);

    public final boolean active;

    public BackupStatus(boolean active) {
        this.active = active;
    }
}
