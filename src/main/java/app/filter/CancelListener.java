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
		// Cancelling the dialog resets the filters to their defaults, as the reset button does.
		FilterFragment fragment = this.owner;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		FilterViewModel viewModel = fragment.getViewModel();
		viewModel.dateRange.setValue(null);
		viewModel.categoryFilters.setValue(viewModel.defaultFilters);
	}

}
