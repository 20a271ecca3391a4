/*
 * Coroutine body run once for each FilterState: create stores the state, and invoke runs the body
 * at once without suspending. When AnalyticsModule.hasAdsAccess returns true, the filters always
 * pass. Otherwise, enabled filters other than AllFilter are counted against a limit read from
 * remote config. The outcome is published to viewModel.flow before any reset, so observers see
 * false even though resetFilters changes the filters right after.
 */
package app.filter;

import app.dispatch.TaggedDispatcher;
import app.base.CalmPresenterFactory;
import app.delegates.AnalyticsModule;
import app.measurement.AllFilter;
import app.measurement.FilterItem;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import timber.log.Timber;

/**
 * Checks the number of selected filters against the allowed maximum and resets them when it is exceeded.
 */
public final class ConfigCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Holds the FilterState passed to create, which invokeSuspend casts and reads, so it must be
	 * set before the body runs.
	 */
	public Object state;

	public final FilterViewModel viewModel;

	public ConfigCheckCoroutine(FilterViewModel viewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		ConfigCheckCoroutine coroutine = new ConfigCheckCoroutine(viewModel, completion);
		coroutine.state = obj;
		return coroutine;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		var filterState = (FilterState) obj;
		var coroutine = create(filterState, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		((ConfigCheckCoroutine) coroutine).invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		var suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		var list = ((FilterState) state).getFilters();
		FilterViewModel viewModel = this.viewModel;
		TaggedDispatcher dispatcher = viewModel.dispatcher;
		dispatcher.getClass();
		Intrinsics.checkNotNullParameter(list, "filters");
		boolean filtersAllowed;
		if (!((AnalyticsModule) dispatcher.primary).hasAdsAccess()) {
			Iterable iterable = (Iterable) list;
			ArrayList arrayList = new ArrayList();
			for (Object obj2 : iterable) {
				if (!((FilterItem) obj2 instanceof AllFilter)) {
					arrayList.add(obj2);
				}
			}
			ArrayList arrayList2 = new ArrayList();
			for (Object obj3 : arrayList) {
				if (((FilterItem) obj3).isEnabled()) {
					arrayList2.add(obj3);
				}
			}
			long size = arrayList2.size();
			CalmPresenterFactory tipNotification = (CalmPresenterFactory) dispatcher.secondary;
			tipNotification.getClass();
			// The limit stays 1 when reading the config throws, so after a failed read 2 enabled
			// filters give size 2 > 1 and trigger a reset.
			long maxCount = 1;
			try {
				maxCount = tipNotification.getRemoteConfig().getLong(tipNotification.maxItems);
			} catch (Throwable th) {
				Timber.tag(tipNotification.logTag).e( "Remote config still fucked up! " + th.getLocalizedMessage());
			}
			if (size > maxCount) {
				filtersAllowed = false;
			} else {
				filtersAllowed = true;
			}
		} else {
			filtersAllowed = true;
		}
		Boolean valueOf = filtersAllowed;
		MutableStateFlow stateFlow = viewModel.flow;
		stateFlow.getClass();
		stateFlow.setValue(valueOf);
		if (!valueOf) {
			viewModel.resetFilters();
		}
		return Unit.INSTANCE;
	}

}
