/*
 * Receives MyDialog's inflated view after its buttons are wired; Serializable for argument
 * storage.
 */
package com.ralbelix.extras.ui.dialogs;

import android.view.View;

import java.io.Serializable;

public interface OnMyDialogViewCreatedListener extends Serializable {
    public void onViewCreated(View view);
}
