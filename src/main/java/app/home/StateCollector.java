/*
 * Coroutine block run when a flow is collected. It registers a RevenueListener, built with
 * argument 2 and the view model, on the AdRemovalManager, then finishes without emitting anything.
 * invoke creates a fresh instance on each call and runs it at once.
 */
package app.home;

import app.input.RevenueListener;
import app.premium.AdRemovalManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ItemsFactory viewModel;
    public StateCollector(ItemsFactory homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateCollector(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlowCollector collector = (FlowCollector) obj;
        StateCollector stateCollector = (StateCollector) create(collector, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend completes without suspending, so its return value is dropped and Unit is
        // returned directly.
        stateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ItemsFactory homeViewModel = this.viewModel;
        // lazyManager.getValue() creates the manager on first use, so collecting this flow may
        // construct it.
        AdRemovalManager adRemovalManager = (AdRemovalManager) homeViewModel.lazyManager.getValue();
        RevenueListener managerStateListener = new RevenueListener(2, homeViewModel);
        adRemovalManager.listeners.add(managerStateListener);
        return Unit.INSTANCE;
    }
}
