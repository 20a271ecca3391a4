package app.filter;

// Left out of the build (excluded-sources.txt): the app's case cut from CheckedChangeListener, verbatim from the first
// commit (the class keeps a commented copy at the cut): kind 0, a filter chip of the filter sheet (waits for
// app/filter/FilterFragment.kt and the missing FilterViewModel and filters.DateRangeFilterEntity). Restore it in
// CheckedChangeListener.java when those compile, and delete it here.

import Pb.E_2;
import zd.h0_2;
import filters.DateRangeFilterEntity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		switch (kind) {
			case 0:
			
					FilterFragment fragment = (FilterFragment) owner;
					cc.k_2.f(fragment, "this$0");
					FilterItem transaction = (FilterItem) item;
					cc.k_2.f(transaction, "$it");
					FilterViewModel viewModel = fragment.getViewModel();
					boolean isRange = transaction instanceof DateRangeFilterEntity;
					String label = transaction.label;
					if (isRange) {
						// Checking such a filter replaces the whole current selection
						if (z) {
							viewModel.dateRange.k(null);
							h0_2 stateFlow = viewModel.categoryFilters;
							// A copy of the current map is edited and then emitted, so the flow
							// value is never changed in place.
							Map<String, Boolean> mutableMap = E_2.o((Map) stateFlow.getValue());
							mutableMap.clear();
							mutableMap.put(label, z);
							stateFlow.m(null, mutableMap);
						}
					} else {
						h0_2 stateFlow = viewModel.tagFilters;
						// Tag filters add or update one entry by label and keep the rest.
						Map<String, Boolean> mutableMap = E_2.o((Map) stateFlow.getValue());
						mutableMap.put(label, z);
						stateFlow.m(null, mutableMap);
					}
					return;
		}
	}
}
