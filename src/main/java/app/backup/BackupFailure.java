/*
 * Reports a Drive job that failed, with its operation and error; it passes false to BackupStatus,
 * so it never counts as active.
 */
package app.backup;

/** A failed Drive job and its error. */
public final class BackupFailure extends BackupStatus {
    public final BackupOperation operation;
    public final Throwable error;

    public BackupFailure(BackupOperation operation, Throwable error) {
        super(false);
        this.operation = operation;
        this.error = error;
    }

    @Override
    public final String toString() {
        return "BackupFailure(operation=" + operation + ", error=" + error + ")";
    }
}
