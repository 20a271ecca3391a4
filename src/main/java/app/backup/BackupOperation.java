package app.backup;

/** The Drive job a backup status reports on. */
public enum BackupOperation {
    /**
     * Each value names the job that a success or failure reports.
     */
    BACKUP,
    RESTORE,
    DELETE
}
