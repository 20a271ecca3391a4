/*
 * Opens the user management screen by starting UsersManagerActivity from the stored context; undo
 * is empty, so the command reverts nothing.
 */
package com.ralbelix.myheart.commands;

import android.content.Context;
import android.content.Intent;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.UsersManagerActivity;

public class ChooseUserCommand implements Command {
	private Context context;
	
	public ChooseUserCommand(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(context, UsersManagerActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void undo() {
	}
}
