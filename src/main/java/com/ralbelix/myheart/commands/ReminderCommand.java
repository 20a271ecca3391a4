/*
 * Starts MyHeartReminderActivity from the stored context; undo is empty, so the command reverts
 * nothing.
 */
package com.ralbelix.myheart.commands;

import android.content.Context;
import android.content.Intent;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.reminder.MyHeartReminderActivity;

public class ReminderCommand implements Command {
	private Context context;
	
	public ReminderCommand (Context context) {
		this.context = context;
	}
	
	@Override
	public void execute() {
		Intent intent = new Intent(context, MyHeartReminderActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void undo() {
	}
}
