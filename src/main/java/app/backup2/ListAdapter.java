package app.backup2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * looks endless in both directions.
 */
public final class ListAdapter extends RecyclerView.Adapter<EditorHolder> {

	public List<PickerItem> items;
	public final NumberPickerListener listener;

	public ListAdapter(final List<PickerItem> items, final NumberPickerListener listener) {
		this.items = items;
		this.listener = listener;
	}

	public final void setItems(final ArrayList<PickerItem> newItems) {
		this.items = newItems;
		// Rows are numbered over the endless range, so every row is bound again.
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		return this.items.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public final EditorHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker, parent, false);
		final float textSize = this.items.isEmpty() ? 0f : this.items.get(0).itemSize;
		return new EditorHolder(this.listener.picker.pickerStyle, view, this.listener.picker, this.listener,
				new PickerAction(1, this.listener.picker), textSize);
	}

	@Override
	public final void onBindViewHolder(final EditorHolder holder, final int position) {
		final PickerItem item = this.items.get(position % this.items.size());
		holder.currentValue = item.itemKey;
		holder.valueView.setText(String.valueOf(item.itemKey));
		holder.editText.setText(String.valueOf(item.itemKey));
		holder.valueView.getPaint().setTextSize(item.itemSize);
	}
}
