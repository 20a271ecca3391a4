/*
 * Starts ImportDataActivity from the given action-bar activity; execute does nothing beyond
 * starting that screen, and undo is empty.
 */
package com.ralbelix.myheart.commands;

import android.content.Intent;

import com.ralbelix.extras.activities.UniversalActionBarActivity;
import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.ImportDataActivity;

public class ImportDataCommand implements Command {
	private UniversalActionBarActivity activity;

	public ImportDataCommand(UniversalActionBarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(activity, ImportDataActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void undo() {
	}
}
