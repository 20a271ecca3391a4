/*
 * Starts ItemEditActivity for a single measurement, identifying it by its id; undo is empty.
 */
package com.ralbelix.myheart.commands;

import android.content.Context;
import android.content.Intent;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.ItemEditActivity;
import com.ralbelix.myheart.data.types.Measurement;

public class EditItemCommand implements Command {
	private Context context;
	private Measurement item;

	public EditItemCommand(Measurement item, Context context) {
		super();
		this.item = item;
		this.context = context;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(context, ItemEditActivity.class);
		// The receiving activity must read the same "ITEM_ID" key, and item must be non-null here.
		intent.putExtra("ITEM_ID", item.getId());
		context.startActivity(intent);
	}

	@Override
	public void undo() {
	}
}
