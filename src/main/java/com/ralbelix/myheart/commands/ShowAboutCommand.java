/*
 * Shows a dialog with the R.layout.dialog_about view and a single OK button; undo is empty.
 */
package com.ralbelix.myheart.commands;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.R;

public class ShowAboutCommand implements Command {
	private Activity activity;
	
	public ShowAboutCommand(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void execute() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		// With a null listener, the button labelled OK just closes the dialog.
		dialog.setNegativeButton(R.string.OK, null);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_about, null);
		dialog.setView(view);
		dialog.show();
	}

	@Override
	public void undo() {
	}
}
