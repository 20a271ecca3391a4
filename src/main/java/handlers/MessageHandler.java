package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.obsario.view.picker.NumberPickerView;
import numberpicker.internal.EditorHolder;
import numberpicker.internal.PickerItem;
import numberpicker.internal.PickerTask;

/**
 * Handles the picker's events on its event thread and hands the view work to the main thread:
 * code 0 (DragEvent) rebuilds the numbers at a size that fits and centres the value, code 1
 * (ScrollEvent) centres the value, code 2 (SettleEvent) takes the number left in the middle.
 */
public final class MessageHandler extends Handler {

	public final NumberPickerView picker;

	public MessageHandler(final NumberPickerView picker) {
		// Looper.myLooper() is the constructing thread's looper, so this handler must be built on
		// a thread that has one.
		super(Looper.myLooper());
		this.picker = picker;
	}

	@Override
	public final void handleMessage(final Message message) {
		final NumberPickerView picker = this.picker;
		switch (message.what) {
			case 0: {
				// View work goes through post so it runs on the main thread.
				picker.post(() -> {
					final float textSize = NumberPickerView.measureTextSize(picker);
					final ArrayList<PickerItem> items = new ArrayList<>();
					// Both bounds are inclusive. A max below min gives an empty list.
					for (int value = NumberPickerView.readMin(picker); value <= NumberPickerView.readMax(picker); value++) {
						items.add(new PickerItem(value, textSize));
					}
					picker.adapter.setItems(items);
					// Centring runs in the same posted task after setItems, so it sees the new
					// items.
					new PickerTask(1, picker).run();
				});
				return;
			}
			case 1: {
				picker.post(new PickerTask(1, picker));
				return;
			}
			// Every other code, not only 2, takes the settle path.
			default: {
				picker.post(() -> {
					// Only a list at rest has a settled middle row.
					if (picker.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
						return;
					}
					final EditorHolder middle = NumberPickerView.readMiddleViewHolder(picker);
					if (middle != null) {
						NumberPickerView.applyMiddleValue(middle.currentValue, picker);
					}
				});
			}
		}
	}
}
