package app.dialog;

/**
 * Told the text entered in DialogHelper's input dialog when its OK button is pressed.
 */
public interface TagListener {
    /**
     * Called with the dialog's text as it stands when OK is pressed.
     */
    void onTagEntered(String text);
}
