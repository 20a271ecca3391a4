package app.fit;

import com.ralbelix.myheart.fit.GoogleHealthViewModel;

/**
 * Coroutine that starts a health data sync each time it is invoked with a state.
 */
public final class SyncStartCoroutine extends Ub.i
        implements bc.n_2 {
    public final GoogleHealthViewModel model;

    @Override
    public final Sb.d_2 b(Sb.d_2 completion, Object value) {
        return new SyncStartCoroutine(this.model, completion);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        UiState2 uiState = (UiState2) obj;
        return ((SyncStartCoroutine) b((Sb.d_2) obj2, uiState)).p(Ob.r_2.a);
    }

    @Override
    public final Object p(Object $result) {
        Tb.a_2 coroutine_suspended;
        coroutine_suspended = Tb.a_2.COROUTINE_SUSPENDED;
        jc.G_2.f($result);
        // Logs the start, then syncs; any exceptions from sync propagate.
        oe.c_2.a.a("Starting sync");
        this.model.healthSource.sync();
        return Ob.r_2.a;
    }

    public SyncStartCoroutine(GoogleHealthViewModel googleHealthViewModel, Sb.d_2 completion) {
        super(2, completion);
        this.model = googleHealthViewModel;
    }
}
