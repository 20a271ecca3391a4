package app.backup2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.myheart.R;

import java.util.ArrayList;
import java.util.List;

import numberpicker.internal.EditorHolder;
import numberpicker.internal.NumberPickerListener;
import numberpicker.internal.PickerAction;
import numberpicker.internal.PickerItem;

/**
 * The rows of a number picker: the numbers min..max repeated over a very long list, so the wheel
 * looks endless in both directions. Built with a list of lines instead (the credits screen), it
 * shows each line once as a text row.
 */
public final class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public List<PickerItem> items;
	public final NumberPickerListener listener;
	/** The credits screen's lines; null for a number picker. */
	public final List<String> lines;

	public ListAdapter(final List<PickerItem> items, final NumberPickerListener listener) {
		this.items = items;
		this.listener = listener;
		this.lines = null;
	}

	public ListAdapter(final Context context, final List<String> lines) {
		this.items = new ArrayList<>();
		this.listener = null;
		this.lines = lines;
	}

	public final void setItems(final ArrayList<PickerItem> newItems) {
		this.items = newItems;
		// Rows are numbered over the endless range, so every row is bound again.
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		if (this.lines != null) {
			return this.lines.size();
		}
		// Integer.MAX_VALUE rows make the wheel effectively endless; an empty list gives 0 rows,
		// so the modulo in onBindViewHolder never divides by zero.
		return this.items.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		if (this.lines != null) {
			final View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit, parent, false);
			// The item_credit root must be a TextView, since binding casts itemView to it.
			return new RecyclerView.ViewHolder(row) {
			};
		}
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker, parent, false);
		final float textSize = this.items.isEmpty() ? 0f : this.items.get(0).itemSize;
		// listener is non-null only from the picker constructor, which this branch needs.
		return new EditorHolder(this.listener.picker.pickerStyle, view, this.listener.picker, this.listener,
				new PickerAction(1, this.listener.picker), textSize);
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder row, final int position) {
		if (this.lines != null) {
			((TextView) row.itemView).setText(this.lines.get(position));
			return;
		}
		final EditorHolder holder = (EditorHolder) row;
		// Maps the endless position back to an item: with 10 items, row 23 shows item 3.
		final PickerItem item = this.items.get(position % this.items.size());
		holder.currentValue = item.itemKey;
		holder.valueView.setText(String.valueOf(item.itemKey));
		holder.editText.setText(String.valueOf(item.itemKey));
		// Paint sizes are in pixels, so itemSize is taken as pixels here.
		holder.valueView.getPaint().setTextSize(item.itemSize);
	}
}
