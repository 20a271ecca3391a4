package app.backup;

/** A finished Drive job; active while other jobs still run. */
public final class BackupSuccess extends BackupStatus {
    public final BackupOperation operation;

    /**
     * The active flag is passed through, so a success can still report work in progress.
     */
    public BackupSuccess(BackupOperation operation, boolean active) {
        super(active);
        this.operation = operation;
    }

    @Override
    public final String toString() {
        return "BackupSuccess(operation=" + operation + ", active=" + active + ")";
    }
}
