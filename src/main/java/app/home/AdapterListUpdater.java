/*
 * Coroutine body that takes each emitted list and submits it to the fragment's adapter. `create`
 * makes a new instance with the same fragment and stores the value in `list`. `invoke` builds that
 * instance and runs `invokeSuspend` straight away, returning Unit. The body never suspends.
 */
package app.home;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.list.DiffListAdapter;

public final class AdapterListUpdater extends SuspendLambda implements Function2 {
    public Object list;
    public final TipsFragment fragment;

    public AdapterListUpdater(TipsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AdapterListUpdater updater = new AdapterListUpdater(this.fragment, continuation);
        updater.list = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A new instance for each emission keeps each list separate, so one call's list never
        // overwrites another's.
        AdapterListUpdater updater = (AdapterListUpdater) create((List) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        jc.G_2.f(result);
        DiffListAdapter adapter = this.fragment.adapter;
        // A null adapter means the fragment has not set it yet. Then the Kotlin
        // uninitialized-property exception for "adapter" is thrown instead of submitting.
        if (adapter != null) {
            adapter.submitList((List) this.list);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
