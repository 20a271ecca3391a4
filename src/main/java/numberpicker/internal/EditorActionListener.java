/*
 * Commits an in-place edit of the picker value. When the text field fires action id 5, the
 * listener takes the range-checked value from its EditorHolder and writes it to both the text
 * field and the label. It then shows the label again and reports the commit through the holder's
 * callback.
 */
package numberpicker.internal;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import mobi.obsario.view.picker.NumberPickerView;

public final class EditorActionListener implements TextView.OnEditorActionListener {

	public final EditorHolder holder;

	public EditorActionListener(final EditorHolder holder) {
		this.holder = holder;
	}

	/**
	 * Commits the typed value when the IME "next" action is performed.
	 * @return true if the action was handled
	 */
	@Override
	public final boolean onEditorAction(final TextView textView, int validValue, final KeyEvent keyEvent) {
		final EditorHolder holder = this.holder;
		Intrinsics.checkNotNullParameter(holder, "this$0");
		final int imeActionId = 5;
		boolean committed;
		// Any other action id returns false, so the text view keeps its default handling.
		if (imeActionId == validValue) {
			validValue = holder.getValidValue();
			// Writing the checked value back replaces text that is unparsable or outside
			// minValue..maxValue; with min 10 and current value 42, typing "5" shows 42 again.
			holder.editText.setText((CharSequence)String.valueOf(validValue));
			holder.valueView.setText((CharSequence)String.valueOf(validValue));
			holder.showValueView();
			// This reads the field after setText, so it parses the value just written and yields
			// the same number.
			final int validValue2 = holder.getValidValue();
			final NumberPickerView picker = holder.picker;
			holder.callback.onEditCommit(validValue2, picker);
			committed = true;
		}
		else {
			committed = false;
		}
		return committed;
	}
}
