/*
 * Callbacks for the edit and delete choices offered by ItemEditDialog.
 */
package com.ralbelix.extras.ui.dialogs;

public interface ItemEditListener {
    void onClickDelete();
    void onClickEdit();
}
