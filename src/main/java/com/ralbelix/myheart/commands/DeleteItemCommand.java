/*
 * Deletes one measurement from the shared Data store and, when an adapter was given, from that
 * adapter too, then calls notifyDataChanged on Data. undo is empty, so a delete cannot be
 * reverted.
 */
package com.ralbelix.myheart.commands;

import android.widget.ArrayAdapter;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.types.Measurement;

public class DeleteItemCommand implements Command {
	private ArrayAdapter<Measurement> adapter;
	private Measurement measurement;

	public DeleteItemCommand(Measurement measurement, ArrayAdapter<Measurement> adapter) {
		this(measurement);
		this.adapter = adapter;
	}
	
	public DeleteItemCommand(Measurement measurement) {
		this.measurement = measurement;
	}

	@Override
	public void execute() {
		Data data = Data.getInstance();
		data.deleteMeasurement(measurement);
		// The one-argument constructor leaves adapter null, so then only the Data store is
		// changed.
		if(adapter != null) adapter.remove(measurement);
		data.notifyDataChanged();
	}

	@Override
	public void undo() {
	}
}
