/*
 * Acts on the picker's list by mode. Mode 0 rebuilds its RecyclerView, and mode 1 shows the list
 * and centres it on the value. Any other mode posts a mode-0 task, so the rebuild runs on a later
 * pass of the UI thread's queue.
 */
package numberpicker.internal;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import mobi.obsario.view.picker.NumberPickerView;

public final class PickerTask implements Runnable {

	public final int mode;
	public final NumberPickerView picker;

	public PickerTask(final int mode, final NumberPickerView picker) {
		this.mode = mode;
		this.picker = picker;
	}

	@Override
	public final void run() {
		final NumberPickerView picker = this.picker;
		switch (this.mode) {
			case 0: {
				Intrinsics.checkNotNullParameter(picker, "this$0");
				// The old list must release the layout manager before the new list takes it,
				// because a LayoutManager can be attached to only one RecyclerView at a time.
				picker.recyclerView
					.setLayoutManager(null);
				picker.recyclerView
					.setAdapter(null);
				final PickerScrollListener scrollListener =
					picker.scrollListener;
				// The same listener instance is moved to the new list, so scroll callbacks keep
				// reaching the picker.
				picker.recyclerView.removeOnScrollListener(scrollListener);
				picker.removeView(picker.recyclerView);
				// Replaces the list with a fresh RecyclerView that reuses the picker's layout manager and adapter
				picker.recyclerView = new RecyclerView(picker.getContext(), null);
				picker.recyclerView
					.setLayoutManager(picker.layoutManager);
				picker.recyclerView
					.setAdapter(picker.adapter);
				picker.recyclerView
					.setHasFixedSize(true);
				picker.recyclerView
					.addOnScrollListener(scrollListener);
				final RecyclerView recyclerView = picker.recyclerView;
				// Re-attaching the snap helper makes flings on the new list settle on an item
				// again.
				picker.snapHelper.attachToRecyclerView(recyclerView);
				picker.addView(picker.recyclerView);
				return;
			}
			case 1: {
				Intrinsics.checkNotNullParameter(picker, "this$0");
				// The list is made VISIBLE (0) before it is centred.
				picker.recyclerView
					.setVisibility(0);
				NumberPickerView.centerOnValue(picker);
				return;
			}
			default: {
				Intrinsics.checkNotNullParameter(picker, "this$0");
				picker.post((Runnable)new PickerTask(0,  picker));
				return;
			}
		}
	}
}
