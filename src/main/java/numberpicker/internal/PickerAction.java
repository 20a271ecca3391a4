/*
 * Zero-argument function object whose result depends on the mode fixed at construction.
 */
package numberpicker.internal;

import mobi.obsario.view.picker.NumberPickerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PickerAction extends Lambda implements Function0 {

	public final int mode;
	public final NumberPickerView picker;

	public PickerAction(final int mode, final NumberPickerView picker) {
		super(0);
		this.mode = mode;
		this.picker = picker;
	}

	@Override
	public final Object invoke() {
		// Mode 0 returns the picker's edited value. Mode 1 returns true when there is no middle
		// holder or its text field is not VISIBLE (0). Any other mode schedules PickerTask mode 2
		// after 500 ms, which then posts the list rebuild, and returns Unit.
		switch (this.mode) {
			case 0: {
				return this.picker.getEdited();
			}
			case 1: {
				final EditorHolder middleViewHolder = NumberPickerView.readMiddleViewHolder(this.picker);
				return Boolean.valueOf(middleViewHolder == null || !(middleViewHolder.editText
					.getVisibility() == 0));
			}
			default: {
				this.picker.postDelayed((Runnable)new PickerTask(2,  this.picker), 500L);
				return Unit.INSTANCE;
			}
		}
	}
}
