package numberpicker.internal;

import mobi.obsario.view.picker.NumberPickerView;

/**
 * Takes the edit events of one picker's rows: a committed or selected number becomes the picker's
 * value, and every event is passed on to the picker's onNumberInputCallback (its coordinator
 * layout), when it has one.
 */
public final class NumberPickerListener implements PickerCallback {

	public final NumberPickerView picker;

	public NumberPickerListener(final NumberPickerView picker) {
		this.picker = picker;
	}

	@Override
	public final void onEditCommit(final int value, final NumberPickerView parent) {
		// The value is set on the parent before the callback runs, so the callback already sees
		// the new value.
		parent.setValue(value);
		// The callback is looked up on this listener's own picker on every event, not on parent,
		// so a callback set later is still used.
		final PickerCallback callback = this.picker.getOnNumberInputCallback();
		if (callback != null) {
			callback.onEditCommit(value, parent);
		}
	}

	@Override
	public final void onEditCancel() {
		// Cancel and start change no value; they are only passed on.
		final PickerCallback callback = this.picker.getOnNumberInputCallback();
		if (callback != null) {
			callback.onEditCancel();
		}
	}

	@Override
	public final void onEditStart() {
		final PickerCallback callback = this.picker.getOnNumberInputCallback();
		if (callback != null) {
			callback.onEditStart();
		}
	}

	@Override
	public final void onValueSelected(final int value, final NumberPickerView parent) {
		parent.setValue(value);
		final PickerCallback callback = this.picker.getOnNumberInputCallback();
		if (callback != null) {
			callback.onValueSelected(value, parent);
		}
	}
}
