/*
 * Shows a warning dialog and, on OK, restores the Data store from the given backup file, with a
 * toast for success or the exception's message. Each of the two buttons then calls the optional
 * callback's onClose, so a caller learns when the dialog has been answered. undo is empty.
 */
package com.ralbelix.myheart.commands;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.Data;

import java.io.File;

public class RestoreBackupCommand implements Command {
	private Context context;
	private File file;
	private Callback callback;
	
	public RestoreBackupCommand(Context context, File file, Callback callback) {
		// The one-argument constructor leaves file and callback null; callback is null-checked
		// before use, but file is passed to restoreData as it is.
		this(context);
		this.file = file;
		this.callback = callback;
	}

	public RestoreBackupCommand(Context context) {
		this.context = context;
	}

	@Override
	public void execute() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(context.getString(R.string.warning));
		dialog.setMessage(context.getString(R.string.alert_message_restoreBackup));
		dialog.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					Data.getInstance().restoreData(file);
					Toast.makeText(context, R.string.message_data_restored, Toast.LENGTH_SHORT).show();
				} catch(Exception e) {
					// Any failure in the restore is caught here, and its message is shown instead
					// of the success text.
					Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
				// Runs after success and after failure, so onClose always follows an OK press.
				if(callback != null) callback.onClose();
			}
		});
		
		dialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {				
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(callback != null) callback.onClose();
			}
		});
		
		dialog.show();
	}

	@Override
	public void undo() {
	}
	
	/**
	 * Called once per button press on the restore dialog.
	 */
	public interface Callback {
		void onClose();
	}
}
