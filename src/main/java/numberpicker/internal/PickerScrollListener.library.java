package numberpicker.internal;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the other types, recyclerview's
// FastScroller scroll listener (thumb position update) that R8 merged into PickerScrollListener; the served
// recyclerview runs its own. The picker's type 0 stands in PickerScrollListener.java.

import recycler.WeightViewModel;
import recycler.OnValueChangedListener;
import runtime.Checks;
/**
 * Scroll listener that either drives a number picker (type 0)
 * or updates the scroll thumbs of a scroller (other types).
 */
public final class PickerScrollListener extends WeightViewModel {
	@Override
	public final void onScrolled(final RecyclerView recyclerView, final int i, final int i2) {
		// The switch has only a default branch, so every type takes this thumb update.
		switch (this.type) {
			default: {
				final int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
				final int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
				// target must be an OnValueChangedListener, or the cast throws.
				final OnValueChangedListener onValueChangedListener = (OnValueChangedListener)this.target;
				// Ranges are read from the listener's scrollView, while offsets come from the
				// recyclerView passed in.
				final int computeVerticalScrollRange = onValueChangedListener.scrollView.computeVerticalScrollRange();
				final int verticalExtent = onValueChangedListener.verticalExtent;
				final int minThumbSize = onValueChangedListener.minThumbSize;
				// A thumb is shown only when content exceeds the view and the view is at least the
				// minimum thumb size.
				onValueChangedListener.verticallyScrollable = (computeVerticalScrollRange - verticalExtent > 0 && verticalExtent >= minThumbSize);
				final int computeHorizontalScrollRange = onValueChangedListener.scrollView.computeHorizontalScrollRange();
				final int horizontalExtent = onValueChangedListener.horizontalExtent;
				onValueChangedListener.horizontallyScrollable = (computeHorizontalScrollRange - horizontalExtent > 0 && horizontalExtent >= minThumbSize);
				// With neither axis scrollable, both thumbs are hidden by state 0, and the offsets
				// and lengths from an earlier scroll are left as they were.
				if (!onValueChangedListener.verticallyScrollable && !onValueChangedListener.horizontallyScrollable) {
					// State is reset only if not already 0, avoiding redundant updates.
					if (onValueChangedListener.state != 0) {
						onValueChangedListener.setState(0);
					}
				}
				else {
					// Each axis is recomputed only when it is scrollable. There the range exceeds
					// the extent, which keeps the divisor above zero whenever the extent is not
					// negative.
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
						// Same formula as vertical. Example: extent 200, offset 0, range 800 gives
						// (100+0)*200/800 = 25.
						onValueChangedListener.horizontalThumbOffset = (int)((horizontalSize / 2.0f + computeHorizontalScrollOffset) * horizontalSize / computeHorizontalScrollRange);
						// Example: extent 200, range 800 gives 200*200/800 = 50, below the extent,
						// so min keeps 50.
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
