package app.backup;

/**
 * Backup status published on BackupState's subject: IDLE when no backup job is running; active
 * while one still runs.
 */
public class BackupStatus {
    public static final BackupStatus IDLE = new BackupStatus(false);

    public final boolean active;

    public BackupStatus(boolean active) {
        this.active = active;
    }
}
