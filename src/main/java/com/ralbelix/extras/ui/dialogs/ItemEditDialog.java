/*
 * Builds a two-item list dialog once, in the constructor, and forwards the chosen item to an
 * ItemEditListener; show() only displays that prebuilt dialog.
 */
package com.ralbelix.extras.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.ralbelix.extras.R;

public class ItemEditDialog {

	private static final String TAG = "com.ralbelix.workoutlog.dialogs.HistoryItemEditDialog";

	/**
	 * These are static, so every construction overwrites them with the current resource strings.
	 */
	private static String DELETE;
	private static String EDIT;

	private Dialog dialog;
	
	public ItemEditDialog(Activity activity,final ItemEditListener listener) {
		Resources resources = activity.getResources();
		DELETE = resources.getString(R.string.delete);
		EDIT = resources.getString(R.string.edit);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Item order fixes the mapping in onClick: index 0 is edit and index 1 is delete.
		CharSequence choices[] = new CharSequence[] {EDIT, DELETE};

		builder.setItems(choices, new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which) {
					case 0: listener.onClickEdit();
							break;
					case 1: listener.onClickDelete();
							break;
				}
		    }
		});
		dialog = builder.create();
	}
	
	public void show() {
		dialog.show();
	}
}
