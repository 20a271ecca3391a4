/*
 * One static helper drives the soft keyboard through the input method manager, keyed by the given
 * view's window token.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void toggleKeyboard(View v, boolean show) {
        // A null view, or one not attached to a window, has no token, so the call does nothing.
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (show) {
                // This toggles, so passing true while the keyboard is already showing hides it.
                imm.toggleSoftInputFromWindow(v.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}
