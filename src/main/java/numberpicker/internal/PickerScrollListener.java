package numberpicker.internal;

import recycler.WeightViewModel;
import recycler.OnValueChangedListener;

import androidx.recyclerview.widget.RecyclerView;

import runtime.Checks;
import mobi.obsario.view.picker.NumberPickerView;

/**
 * Scroll listener that either drives a number picker (type 0)
 * or updates the scroll thumbs of a scroller (other types).
 */
public final class PickerScrollListener extends WeightViewModel {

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
				Checks.checkParameter((Object)recyclerView, "recyclerView");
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
				Checks.checkParameter((Object)recyclerView, "recyclerView");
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
				final int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
				final int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
				final OnValueChangedListener onValueChangedListener = (OnValueChangedListener)this.target;
				final int computeVerticalScrollRange = onValueChangedListener.scrollView.computeVerticalScrollRange();
				final int verticalExtent = onValueChangedListener.verticalExtent;
				final int minThumbSize = onValueChangedListener.minThumbSize;
				// A thumb is shown only when content exceeds the view and the view is at least the
				// minimum thumb size.
				onValueChangedListener.verticallyScrollable = (computeVerticalScrollRange - verticalExtent > 0 && verticalExtent >= minThumbSize);
				final int computeHorizontalScrollRange = onValueChangedListener.scrollView.computeHorizontalScrollRange();
				final int horizontalExtent = onValueChangedListener.horizontalExtent;
				onValueChangedListener.horizontallyScrollable = (computeHorizontalScrollRange - horizontalExtent > 0 && horizontalExtent >= minThumbSize);
				if (!onValueChangedListener.verticallyScrollable && !onValueChangedListener.horizontallyScrollable) {
					// State is reset only if not already 0, avoiding redundant updates.
					if (onValueChangedListener.state != 0) {
						onValueChangedListener.setState(0);
					}
				}
				else {
					if (onValueChangedListener.verticallyScrollable) {
						final float verticalSize = verticalExtent;
						// Example: extent 100, offset 200, range 1000 gives (50+200)*100/1000 =
						// 25.
						onValueChangedListener.verticalThumbOffset = (int)((verticalSize / 2.0f + computeVerticalScrollOffset) * verticalSize / computeVerticalScrollRange);
						// Integer math: extent 100, range 1000 gives 100*100/1000 = 10; min caps
						// it at the extent.
						onValueChangedListener.verticalThumbLength = Math.min(verticalExtent, verticalExtent * verticalExtent / computeVerticalScrollRange);
					}
					if (onValueChangedListener.horizontallyScrollable) {
						final float horizontalSize = horizontalExtent;
						onValueChangedListener.horizontalThumbOffset = (int)((horizontalSize / 2.0f + computeHorizontalScrollOffset) * horizontalSize / computeHorizontalScrollRange);
						onValueChangedListener.horizontalThumbLength = Math.min(horizontalExtent, horizontalExtent * horizontalExtent / computeHorizontalScrollRange);
					}
					final int state = onValueChangedListener.state;
					// Other states are left alone, so a thumb in a further state is not reset to
					// 1.
					if (state == 0 || state == 1) {
						onValueChangedListener.setState(1);
					}
				}
				return;
			}
		}
	}
}
