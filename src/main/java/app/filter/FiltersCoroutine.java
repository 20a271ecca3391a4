package app.filter;

// cut: waits for L5.B3_2 (missing: a helper the sheet hands "filters" and false when it closes, in no file); restore when it is written
// import L5.B3_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FiltersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public boolean enabled;

	public final FilterFragment owner;

	public FiltersCoroutine(FilterFragment filterFragment, Continuation continuation) {
		super(2, continuation);
		owner = filterFragment;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		FiltersCoroutine coroutine = new FiltersCoroutine(owner, completion);
		// The emitted Boolean is saved on the new instance, which p then reads.
		coroutine.enabled = (Boolean) obj;
		return coroutine;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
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
		// A false value dismisses the dialog and sets the "filters" flag to false; true does
		// nothing.
		if (!enabled) {
			FilterFragment fragment = owner;
			fragment.dismiss();
			// cut: waits for L5.B3_2 (missing); restore when it is written
			// B3_2.d(fragment, "filters", false);
		}
		return Unit.INSTANCE;
	}
}
