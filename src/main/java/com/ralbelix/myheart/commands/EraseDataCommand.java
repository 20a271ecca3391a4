/*
 * Shows a confirmation dialog and clears the current user's data in the Data singleton only when
 * OK is pressed; Cancel just closes the dialog. undo is empty, so an erase cannot be reverted.
 */
package com.ralbelix.myheart.commands;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.Data;

public class EraseDataCommand implements Command {
	private Activity activity;

	public EraseDataCommand(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void execute() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(activity.getString(R.string.dialog_title_erase_data));
		dialog.setMessage(activity.getString(R.string.dialog_message_erase_data));
		dialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Data data = Data.getInstance();
						// The current user is read when OK is clicked, not when the dialog opened.
						data.clear(data.getCurrentUser());
					}
		});
		dialog.setNegativeButton(R.string.Cancel, null);
		dialog.show();
	}

	@Override
	public void undo() {
	}
}
