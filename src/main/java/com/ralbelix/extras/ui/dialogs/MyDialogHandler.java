/*
 * Holds one current MyDialog; setting any new value, null included, first dismisses the previous
 * one.
 */
package com.ralbelix.extras.ui.dialogs;

public class MyDialogHandler {
    private MyDialog dialog;

    public MyDialog getDialog() {
        return this.dialog;
    }

    public void setDialog(MyDialog dialog) {
        if(this.dialog != null)
            this.dialog.dismiss();

        this.dialog = dialog;
    }
}
