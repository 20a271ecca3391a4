package numberpicker.internal;

import recycler.ItemHolder;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import callbacks.NumberPickerListener;
import app.tasks.MultiTask;
import functions.Action;
import runtime.Checks;
import listeners.ClickListener;
import mobi.obsario.view.picker.ClearFocusEditText;
import mobi.obsario.view.picker.NumberPickerView;
import text.Numbers;

/**
 * This holder manages a picker item's value label and the inner editText.
 * @param params the picker's attributes
 * @param view the item view
 * @param parent the parent picker view
 * @param callback notified when editing starts and when a value is committed
 * @param action the picker's action
 */
public final class EditorHolder extends ItemHolder {

	public int currentValue;
	public final ViewAttributes attributes;
	public final NumberPickerView picker;
	public final PickerCallback callback;
	public final Action action;
	public final TextView valueView;
	public final ClearFocusEditText editText;
	public boolean editing;

	public EditorHolder(final ViewAttributes params,
	                    final View view,
	                    final NumberPickerView parent,
	                    final NumberPickerListener callback,
	                    final PickerAction action,
	                    final float n) {
		super(view);
		Checks.checkParameter(params, "params");
		Checks.checkParameter(parent, "parent");
		final Context context = view.getContext();
		Checks.checkValue(context, "getContext(...)");
		this.attributes = params;
		this.picker = parent;
		this.callback = callback;
		this.action = action;
		this.valueView = (TextView)view.findViewById(2131362870);
		this.editText = (ClearFocusEditText)view.findViewById(2131362176);
		// Text stays transparent while styling is applied, then gets the default color at the end.
		this.valueView.setTextColor(0);
		this.valueView.getPaint()
		              .setTextSize(n);
		this.valueView.requestLayout();
		this.valueView.invalidate();
		this.valueView.setOnClickListener((View.OnClickListener)new ClickListener(6, this));
		this.editText
			.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(params.maxValue).length())});
		this.editText.setTextColor(params.activeColor);
		this.editText.setOnBackPressed(new MultiTask(18, this));
		this.editText.setOnEditorActionListener((TextView.OnEditorActionListener)new EditorActionListener(this));
		// The editing flag starts false and is not changed in this class.
		this.editing = false;
		this.valueView.setTextColor(params.defaultColor);
	}

	public final void showValueView() {
		this.valueView.setVisibility(0);
		this.editText.setVisibility(4);
		// The edit box is reset to the shown value so a cancelled edit leaves no stale text.
		this.editText.setText((CharSequence)this.valueView.getText()
		                                                  .toString());
		this.editText.clearFocus();
	}

	public final int getValidValue() {
		/* the entered value if valid and in range, the current value otherwise */
		final Integer i = Numbers.parseIntOrNull(String.valueOf(this.editText
			.getText()));
		int currentValue;
		if (i != null) {
			currentValue = i;
		} else {
			currentValue = this.currentValue;
		}
		int value = currentValue;
		// Bounds are inclusive; a parsed value outside them falls back to currentValue, which is
		// itself not checked.
		if (value < this.attributes.minValue || value > this.attributes.maxValue) {
			value = this.currentValue;
		}
		return value;
	}

	public final void showEditText() {
		final Rect rect = new Rect();
		this.valueView
			.getPaint()
			.getTextBounds("0", 0, 1, rect);
		// Uses the pixel height of a "0" glyph so the edit text matches the label's digit height.
		final float n = rect.bottom - rect.top;
		this.editText
			.setTextSize(0, n);
		this.valueView
			.setVisibility(4);
		this.editText
			.setVisibility(0);
		this.editText
			.requestFocus();
		this.callback
			.onEditStart();
	}
}
