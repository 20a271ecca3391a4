package app.filter;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class CancelListener implements DialogInterface.OnCancelListener {
	public final FilterFragment owner;

	public CancelListener(FilterFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		// Cancelling the date-range picker clears the date range and puts back the default category
		// filters, as the picker's negative button does (ClickListener's default kind).
		FilterFragment fragment = this.owner;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		FilterViewModel viewModel = fragment.getViewModel();
		viewModel.dateRange.setValue(null);
		viewModel.categoryFilters.setValue(viewModel.defaultFilters);
	}

}
