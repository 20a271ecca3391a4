/*
 * Calls KeyboardUtils.toggleKeyboard with false for a view that gains focus; losing focus does
 * nothing.
 */
package app.speech;

import app.util.KeyboardUtils;

import android.view.View;

public final class FocusKeyboardHider implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            KeyboardUtils.toggleKeyboard(view, false);
        }
    }
}
