package app.internal.utils;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.dialog.TagListener;

/**
 * Dialogs shown by the input screens.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * A text input dialog with the given title and starting text; OK hands the entered text to the
     * listener, cancel closes it without a call.
     */
    public static void showInputDialog(Context context, String title, String text, TagListener listener) {
        // A new field is made per call, prefilled with text.
        EditText input = new EditText(context);
        input.setText(text);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onTagEntered(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
