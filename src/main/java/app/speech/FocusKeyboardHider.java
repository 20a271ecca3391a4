package app.speech;

import app.internal.utils.GraphDataHelper;

import android.view.View;

public final class FocusKeyboardHider implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            GraphDataHelper.toggleKeyboard(view, false);
        }
    }
}
