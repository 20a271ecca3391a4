package app.calm;

/**
 * The screen that opens the calm-down warning (CalmWarningDialog) as its child; the dialog's
 * buttons hand their choice back to it.
 */
public interface CalmWarningCallback {
}
