package app.fit;

import com.ralbelix.myheart.fit.GoogleHealthViewModel;

import app.purchase.DialogClickListener;

/**
 * Effect coroutine that runs each time the UI action changes. It performs the action once, then
 * clears it.
 */
public final class HealthStateCollector extends Ub.i
        implements bc.n_2 {
    public final GoogleHealthFragment screen;
    public final Q.Q0_2 state;

    public HealthStateCollector(GoogleHealthFragment controller, Q.X_2 stateHolderValue, Sb.d_2 resultContinuation) {
        super(2, resultContinuation);
        this.screen = controller;
        this.state = stateHolderValue;
    }


    @Override
    public final Sb.d_2 b(Sb.d_2 completion, Object value) {
        // A fresh instance per launch; the state holder is shared rather than copied.
        return new HealthStateCollector(this.screen, (Q.X_2) this.state, completion);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        wd.B_2 scope = (wd.B_2) obj;
        return ((HealthStateCollector) b((Sb.d_2) obj2, scope)).p(Ob.r_2.a);
    }

    @Override
    public final Object p(Object $result) {
        Tb.a_2 coroutine_suspended = Tb.a_2.COROUTINE_SUSPENDED;
        jc.G_2.f($result);
        UiAction state = ((UiState2) this.state.getValue()).action;
        if (cc.k_2.a(state, InstallHealthConnectAction.INSTANCE)) {
            // The install prompt is a dialog whose button is handled by the fragment's listener.
            p6.b_2 dialogBuilder = new p6.b_2(this.screen.h0());
            dialogBuilder.D(2131951931);
            dialogBuilder.z(2131951930);
            dialogBuilder.C(2131951617, new DialogClickListener(1, this.screen));
            dialogBuilder.s();
        } else if (cc.k_2.a(state, RequestPermissionsAction.INSTANCE)) {
            this.screen.permissionLauncher.a(HealthConnectUtilsKt.PERMISSIONS);
        }
        GoogleHealthViewModel viewModel = (GoogleHealthViewModel) this.screen.viewModelLazy.getValue();
        // Clear the handled action
        zd.h0_2 pendingActionFlow;
        // Compare-and-set loop: it retries until the pending action is swapped to null, so a
        // concurrent write is never overwritten by a stale read.
        do {
            pendingActionFlow = viewModel.pendingAction;
        } while (!pendingActionFlow.j(pendingActionFlow.getValue(), null));
        return Ob.r_2.a;
    }
}
