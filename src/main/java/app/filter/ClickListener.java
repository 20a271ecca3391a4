/*
 * Click listener for FilterFragment's buttons, chosen by kind. Kind 0 dismisses, 1 resets the
 * filters, dismisses and opens FiltersActivity, and any other kind restores the default filters
 * without dismissing.
 */
package app.filter;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ralbelix.myheart.FiltersActivity;

public final class ClickListener implements View.OnClickListener {
	public final FilterFragment owner;
	public final int kind;

	public ClickListener(FilterFragment o, int kind) {
		this.kind = kind;
		this.owner = o;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				FilterFragment fragment = this.owner;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				fragment.dismiss();
				return;

			case 1:
				FilterFragment f = this.owner;
				Intrinsics.checkNotNullParameter(f, "this$0");
				f.getViewModel().resetFilters();
				f.dismiss();
				f.requireActivity().startActivity(new Intent(f.getActivity(), FiltersActivity.class));
				return;

			default:
				FilterFragment filterFragment = this.owner;
				Intrinsics.checkNotNullParameter(filterFragment, "this$0");
				FilterViewModel viewModel = filterFragment.getViewModel();
				// These are the same two steps as CancelListener, so cancelling the picker and
				// pressing this button leave the same state.
				viewModel.dateRange.setValue(null);
				viewModel.categoryFilters.setValue(viewModel.defaultFilters);
		}
	}

}
