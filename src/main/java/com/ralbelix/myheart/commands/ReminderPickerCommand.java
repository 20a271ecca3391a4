/*
 * Starts MyHeartReminderPickerActivity and passes it a reminder id under the "REMINDER_ID" extra;
 * undo is empty.
 */
package com.ralbelix.myheart.commands;

import android.content.Context;
import android.content.Intent;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.reminder.MyHeartReminderPickerActivity;

public class ReminderPickerCommand implements Command {
	private Context context;
	/**
	 * With the one-argument constructor, id keeps the long default 0, which is still sent as the
	 * extra.
	 */
	private long id;
	
	public ReminderPickerCommand (Context context) {
		this.context = context;
	}
	
	public ReminderPickerCommand (Context context, long id) {
		this(context);
		this.id = id;
	}
	
	@Override
	public void execute() {
		Intent intent = new Intent(context, MyHeartReminderPickerActivity.class);
		intent.putExtra("REMINDER_ID", id);
		context.startActivity(intent);
	}

	@Override
	public void undo() {
	}
}
