package app.backup2;

/**
 * The screen that a backup row's clicks are passed to (BackupSetupFragment).
 */
public interface SelectionListener {
}
