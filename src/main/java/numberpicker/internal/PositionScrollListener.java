package numberpicker.internal;

import android.view.ViewTreeObserver;

import mobi.obsario.view.picker.NumberPickerView;

/**
 * One-shot layout listener that moves the picker to a stored position once the list has been laid
 * out.
 */
public final class PositionScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final NumberPickerView picker;
	public final int position;

	public PositionScrollListener(final int position, final NumberPickerView picker) {
		this.picker = picker;
		this.position = position;
	}

	@Override
	public final void onGlobalLayout() {
		// It removes itself from the current list's observer, so it must be registered there;
		// removing it before setPosition stops it from running again on later layouts.
		this.picker.recyclerView
			.getViewTreeObserver()
			.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
		this.picker.setPosition(this.position);
	}
}
