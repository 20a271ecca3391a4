package numberpicker.internal;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import mobi.obsario.view.picker.NumberPickerView;

/**
 * Scroll listener that drives a number picker (type 0). The scroll thumbs of a fast scroller (other
 * types) are the served RecyclerView's own FastScroller, so that copy is not kept here.
 */
public final class PickerScrollListener extends RecyclerView.OnScrollListener {

	public final int type;
	public final Object target;

	public PickerScrollListener(final int type, final Object target) {
		super();
		this.type = type;
		this.target = target;
	}

	@Override
	public void onScrollStateChanged(final RecyclerView recyclerView, final int n) {
		switch (this.type) {
			// Every scroll state change of the picker queues a settle event with message code 2.
			case 0: {
				Intrinsics.checkNotNullParameter((Object)recyclerView, "recyclerView");
				((NumberPickerView)this.target).scrollHandler.postEvent(new SettleEvent(2, 0));
				return;
			}
			default: {
				return;
			}
		}
	}

	@Override
	public final void onScrolled(final RecyclerView recyclerView, final int i, final int i2) {
		switch (this.type) {
			case 0: {
				Intrinsics.checkNotNullParameter((Object)recyclerView, "recyclerView");
				// Colors are only recolored during drag or fling, not when scrolled
				// programmatically while idle.
				if (((NumberPickerView)this.target).recyclerView
					.getScrollState() != 0
				) {
					NumberPickerView.updateTextColors((NumberPickerView)this.target);
				}
				return;
			}
			default: {
				return;
			}
		}
	}
}
