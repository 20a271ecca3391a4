/*
 * Coroutine body run for each Boolean value: create stores the value in enabled, and invoke runs
 * the body at once and discards its result. The body never suspends, so it finishes inside the
 * invoke call.
 */
package app.filter;

import purchase.UpgradePrompt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FiltersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Set only through create; an instance from the constructor alone holds false, which would
	 * dismiss the dialog if its body ran.
	 */
	public boolean enabled;

	public final FilterFragment owner;

	public FiltersCoroutine(FilterFragment filterFragment, Continuation continuation) {
		super(2, continuation);
		owner = filterFragment;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		FiltersCoroutine coroutine = new FiltersCoroutine(owner, completion);
		coroutine.enabled = (Boolean) obj;
		return coroutine;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// A null argument fails with NullPointerException when it is unboxed on the next line.
		Boolean b = ((Boolean) obj);
		var bool = b.booleanValue();
		var obj4 = create(b, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		((FiltersCoroutine) obj4).invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		var suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		// A false value dismisses the dialog and offers premium with the source "filters"; true does
		// nothing.
		if (!enabled) {
			FilterFragment fragment = owner;
			fragment.dismiss();
			UpgradePrompt.show(fragment, "filters", false);
		}
		return Unit.INSTANCE;
	}
}
