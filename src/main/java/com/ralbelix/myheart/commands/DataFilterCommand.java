/*
 * Starts DataFilterActivity from the stored FragmentActivity; execute does nothing beyond starting
 * that screen, and undo is empty, so nothing is reverted.
 */
package com.ralbelix.myheart.commands;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.DataFilterActivity;

public class DataFilterCommand implements Command {
	private FragmentActivity activity;
	
	public DataFilterCommand(FragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void execute() {
		Intent intent = new Intent(activity, DataFilterActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void undo() {
	}
}
