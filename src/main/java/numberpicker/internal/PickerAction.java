package numberpicker.internal;

import mobi.obsario.view.picker.NumberPickerView;

import functions.Action;
import runtime.FunctionBase;
import results.NoResult;

/**
 * Action whose result depends on mode: 0 returns the edited flag, 1 whether the middle item is not
 * being edited, others schedule a rebuild.
 */
public final class PickerAction extends FunctionBase implements Action {

	public final int mode;
	public final NumberPickerView picker;

	public PickerAction(final int mode, final NumberPickerView picker) {
		super(0);
		this.mode = mode;
		this.picker = picker;
	}

	@Override
	public final Object call() {
		switch (this.mode) {
			case 0: {
				return this.picker.edited;
			}
			case 1: {
				final EditorHolder middleViewHolder = NumberPickerView.readMiddleViewHolder(this.picker);
				// A missing holder counts as not editing.
				return Boolean.valueOf(middleViewHolder == null || !(middleViewHolder.editText
					.getVisibility() == 0));
			}
			default: {
				// Mode 2 task reposts the rebuild, so it runs after at least 500 ms.
				this.picker.postDelayed((Runnable)new PickerTask(2,  this.picker), 500L);
				return NoResult.VALUE;
			}
		}
	}
}
