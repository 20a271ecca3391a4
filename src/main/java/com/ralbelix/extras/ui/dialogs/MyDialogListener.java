/*
 * Button callbacks for MyDialog, Serializable so they can be stored in fragment arguments.
 */
package com.ralbelix.extras.ui.dialogs;

import android.view.View;

import java.io.Serializable;

public interface MyDialogListener extends Serializable {
    public void positiveClick(View dialog);

    public void negativeClick(View dialog);

}
