/*
 * Coroutine body that hands each emitted list to the view model's `items` holder through `k`.
 * `invoke` builds a new instance through `create`, stores the list in it and runs `invokeSuspend`
 * at once. The body never suspends and always returns Unit.
 */
package app.home;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConfigCoroutine extends SuspendLambda implements Function2 {
    public Object list;
    public final MainViewModel viewModel;

    public ConfigCoroutine(MainViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ConfigCoroutine coroutine = new ConfigCoroutine(this.viewModel, continuation);
        coroutine.list = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // One instance per emission, so each call works on its own `list`.
        ConfigCoroutine coroutine = (ConfigCoroutine) create((List) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        jc.G_2.f(result);
        this.viewModel.items.k((List) this.list);
        return Unit.INSTANCE;
    }
}
