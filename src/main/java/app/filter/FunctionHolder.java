package app.filter;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

/**
 * Holds the function cast to Function1; a function of another type throws ClassCastException.
 * The date-range picker's positive button hands its selection to it.
 */
public final class FunctionHolder implements MaterialPickerOnPositiveButtonClickListener {
	public final kotlin.jvm.functions.Function1 function;

	public FunctionHolder(kotlin.jvm.internal.Lambda function0) {
		this.function = (kotlin.jvm.functions.Function1) function0;
	}

	@Override
	public final void onPositiveButtonClick(Object selection) {
		function.invoke(selection);
	}
}
