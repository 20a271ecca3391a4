package app.filter;

import app.dispatch.TaggedDispatcher;
import di.TipNotification;
import app.measurement.AllFilter;
import app.measurement.FilterItem;
import license.LicenseState;

import java.util.ArrayList;

import jc.G_2;

import zd.h0_2;

/**
 * Checks the number of selected filters against the allowed maximum and resets them when it is exceeded.
 */
public final class ConfigCheckCoroutine extends Ub.i implements bc.n_2 {
	public Object state;

	public final FilterViewModel viewModel;

	public ConfigCheckCoroutine(FilterViewModel viewModel, Sb.d_2 continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
	}

	@Override
	public final Sb.d_2 b(Sb.d_2 completion, Object obj) {
		ConfigCheckCoroutine coroutine = new ConfigCheckCoroutine(viewModel, completion);
		coroutine.state = obj;
		return coroutine;
	}

	@Override
	public final Object j(Object obj, Object obj2) {
		var filterState = (FilterState) obj;
		var coroutine = b((Sb.d_2) obj2, filterState);
		Ob.r_2 unit = Ob.r_2.a;
		((ConfigCheckCoroutine) coroutine).p(unit);
		return unit;
	}

	@Override
	public final Object p(Object obj) {
		var suspended = Tb.a_2.COROUTINE_SUSPENDED;
		G_2.f(obj);
		var list = ((FilterState) state).getFilters();
		FilterViewModel viewModel = this.viewModel;
		TaggedDispatcher dispatcher = viewModel.dispatcher;
		dispatcher.getClass();
		cc.k_2.f(list, "filters");
		boolean filtersAllowed;
		// With the license enabled, no limit applies.
		if (!((LicenseState) dispatcher.preferences).isEnabled()) {
			Iterable iterable = (Iterable) list;
			ArrayList arrayList = new ArrayList();
			for (Object obj2 : iterable) {
				// The "all" filter is excluded from the count of checked filters.
				if (!((FilterItem) obj2 instanceof AllFilter)) {
					arrayList.add(obj2);
				}
			}
			ArrayList arrayList2 = new ArrayList();
			for (Object obj3 : arrayList) {
				if (((FilterItem) obj3).isChecked()) {
					arrayList2.add(obj3);
				}
			}
			long size = arrayList2.size();
			TipNotification tipNotification = (TipNotification) dispatcher.repository;
			tipNotification.getClass();
			// If the remote config read throws, the limit stays at 1.
			long maxCount = 1;
			try {
				maxCount = tipNotification.getRemoteConfig().e(tipNotification.maxItems);
			} catch (Throwable th) {
				Xd.l.b(tipNotification.logTag, "Remote config still fucked up! " + th.getLocalizedMessage());
			}
			// Example: with three checked filters and a limit of 2, filtering is not allowed and
			// the filters are reset.
			if (size > maxCount) {
				filtersAllowed = false;
			} else {
				filtersAllowed = true;
			}
		} else {
			filtersAllowed = true;
		}
		Boolean valueOf = filtersAllowed;
		h0_2 stateFlow = viewModel.flow;
		stateFlow.getClass();
		// The allowed flag is emitted before any reset, so observers see it first.
		stateFlow.m(null, valueOf);
		if (!valueOf) {
			viewModel.resetFilters();
		}
		return Ob.r_2.a;
	}

}
