package numberpicker.internal;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import mobi.obsario.view.picker.ClearFocusEditText;
import mobi.obsario.view.picker.NumberPickerView;

/**
 * This holder manages a picker item's value label and the inner editText.
 * @param params the picker's attributes
 * @param view the item view
 * @param parent the parent picker view
 * @param callback notified when editing starts and when a value is committed
 * @param action the picker's action
 */
public final class EditorHolder extends RecyclerView.ViewHolder {

	public int currentValue;
	public final ViewAttributes attributes;
	public final NumberPickerView picker;
	public final PickerCallback callback;
	public final Function0 action;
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
		Intrinsics.checkNotNullParameter(params, "params");
		Intrinsics.checkNotNullParameter(parent, "parent");
		final Context context = view.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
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
		// A tap on the value opens its text field.
		this.valueView.setOnClickListener(v -> showEditText());
		this.editText
			.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(params.maxValue).length())});
		this.editText.setTextColor(params.activeColor);
		// Back in the text field cancels the edit.
		this.editText.setOnBackPressed(() -> {
			showValueView();
			this.callback.onEditCancel();
			return Unit.INSTANCE;
		});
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
		final Integer i = StringsKt.toIntOrNull(String.valueOf(this.editText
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
