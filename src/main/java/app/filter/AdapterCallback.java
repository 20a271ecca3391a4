package app.filter;

import L5.T2_2;

import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

import app.di.component.MeasurementCursor;
import app.measurement.User;
import app.measurement.DataFilter;
import app.filter3.FilterTracker;
import adapters.FilterAdapter;
import listeners.CheckedListener;

public final class AdapterCallback extends cc.m implements bc.k_2 {

	public final int kind;
	public final FiltersFragment fragment;

	public AdapterCallback(FiltersFragment fragment, int kind) {
		super(1);
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {
		// Kind 0 clears the shared item list, kind 1 refills the tracker's adapter, and any other
		// kind handles a cursor.
		switch (kind) {
			case 0:
				
					User user = (User) obj;
					BaseAdapter adapter = fragment.adapter;
					if (adapter != null) {
						// The item list is static, so clearing it affects every user of
						// FilterAdapter.
						FilterAdapter.items.clear();
						adapter.notifyDataSetChanged();
						return Ob.r_2.a;
					}
					cc.k_2.m("adapter");
					throw null;
				
			case 1:
				List list = (List) obj;
				FilterTracker mediator = fragment.getMediator();
				// The list is sorted in place before copying, so the caller's list is reordered
				// too.
				Collections.sort(list);
				FilterAdapter adapter2 = mediator.adapter;
				adapter2.clear();
				for (DataFilter transaction : (List<DataFilter>) list) {
					adapter2.add(transaction);
				}
				mediator.checkBox.setChecked(FilterTracker.resultsShown);
				mediator.checkBox.setOnCheckedChangeListener(new CheckedListener(3, mediator));
				// Filters are applied only after the checkbox state and its listener are restored.
				mediator.applyFilters();
				return Ob.r_2.a;
			default:
				
					MeasurementCursor cursor = (MeasurementCursor) obj;
					cc.k_2.f(cursor, "cursor");
					try {
						if (cursor.getCount() == 0) {
							T2_2.e(this.fragment.s(), 2131952122, 0).show();
						}
						return Ob.r_2.a;
					} finally {
						cursor.close();
					}
				
		}
	}

}
