/*
 * Callback whose kind, fixed at construction, picks one of three reactions to a single argument.
 * It can empty the fragment's filter list when a user arrives, refill the tracker's adapter with a
 * sorted filter list, or show a message when a measurement cursor comes back empty.
 */
package app.filter;

import android.widget.Toast;

import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

import app.di.component.MeasurementCursor;
import app.measurement.User;
import app.measurement.DataFilter;
import app.filter3.FilterTracker;
import app.userlist.OptionAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import listeners.CheckedListener;

public final class AdapterCallback extends Lambda implements Function1 {

	public final int kind;
	public final FiltersFragment fragment;

	public AdapterCallback(FiltersFragment fragment, int kind) {
		super(1);
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {
		// Kind 0 expects a User, 1 a List of DataFilter, and any other kind a MeasurementCursor;
		// an argument of another type fails with ClassCastException at the cast.
		switch (kind) {
			case 0:
				
					User user = (User) obj;
					BaseAdapter adapter = fragment.adapter;
					if (adapter != null) {
						// The previous user's filters leave the list; their checked states stay
						// in OptionAdapter's static map.
						((OptionAdapter) adapter).clear();
						adapter.notifyDataSetChanged();
						return Unit.INSTANCE;
					}
					// This throws, so the throw null after it is never reached and only ends the
					// branch for Java's flow rules.
					Intrinsics.throwUninitializedPropertyAccessException("adapter");
					throw null;
				
			case 1:
				List list = (List) obj;
				FilterTracker mediator = fragment.getMediator();
				// The caller's list is sorted in place before it is copied, so its elements must
				// be Comparable and the caller sees the new order.
				Collections.sort(list);
				OptionAdapter adapter2 = mediator.adapter;
				adapter2.clear();
				for (DataFilter transaction : (List<DataFilter>) list) {
					adapter2.add(transaction);
				}
				// The checked state is restored before the new CheckedListener is attached, so
				// this restore does not fire that listener; applyFilters then runs once on the
				// refilled adapter.
				mediator.checkBox.setChecked(FilterTracker.resultsShown);
				mediator.checkBox.setOnCheckedChangeListener(new CheckedListener(3, mediator));
				mediator.applyFilters();
				return Unit.INSTANCE;
			default:
				
					MeasurementCursor cursor = (MeasurementCursor) obj;
					Intrinsics.checkNotNullParameter(cursor, "cursor");
					try {
						if (cursor.getCount() == 0) {
							Toast.makeText(this.fragment.getContext(), 2131952122, 0).show();
						}
						return Unit.INSTANCE;
					} finally {
						cursor.close();
					}
				
		}
	}

}
