package app.backup;

/**
 * Backup status published on BackupState's subject: IDLE when no backup job is running.
 */
public enum BackupStatus {
    IDLE
}
