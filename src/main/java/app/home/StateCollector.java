package app.home;

import input.StateListener;
import app.premium.AdRemovalManager;

public final class StateCollector extends Ub.i implements bc.n_2 {
    public final ItemsFactory viewModel;
    public StateCollector(ItemsFactory homeViewModel, Sb.d_2 continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Sb.d_2 b(Sb.d_2 continuation, Object obj) {
        return new StateCollector(this.viewModel, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        zd.g_2 collector = (zd.g_2) obj;
        StateCollector stateCollector = (StateCollector) b((Sb.d_2) obj2, collector);
        Ob.r_2 unit = Ob.r_2.a;
        stateCollector.p(unit);
        return unit;
    }

    @Override
    public final Object p(Object obj) {
        Tb.a_2 coroutineSingletons = Tb.a_2.COROUTINE_SUSPENDED;
        jc.G_2.f(obj);
        ItemsFactory homeViewModel = this.viewModel;
        // Getting the value creates the lazy manager on first use.
        AdRemovalManager adRemovalManager = (AdRemovalManager) homeViewModel.lazyManager.getValue();
        StateListener managerStateListener = new StateListener(2, homeViewModel);
        // Adds one listener on each run and never removes it, so running this again registers
        // duplicates.
        adRemovalManager.listeners.add(managerStateListener);
        return Ob.r_2.a;
    }
}
