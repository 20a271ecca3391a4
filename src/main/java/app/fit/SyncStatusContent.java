package app.fit;

/**
 * Scaffold body that picks content by connection state.
 */
public final class SyncStatusContent extends cc.m
        implements bc.o_2 {
    public final bc.a_2 onFailure;
    public final bc.a_2 onSuccess;
    public final UiState2 state;

    @Override
    public final Object i(Object obj, Object obj1, Object obj2) {
        E.H_2 padding = (E.H_2) obj;
        Q.q_2 composer = (Q.q_2) obj1;
        int changed = ((Number) obj2).intValue();

        cc.k_2.f(
                padding, "padding");
        // The padding's bits are filled in only when the caller left them as "unknown".
        if ((changed & 14) == 0) {
            changed |= composer.g(padding) ? 4 : 2;
        }
        if ((changed & 91) != 18
                || !composer
                .y()) {
            UiState state = ((UiState2) this.state).screenState;
            // Each branch opens its own group with a distinct key so state does not mix between
            // the two states.
            if (cc.k_2.a(state, ConnectedState.INSTANCE)) {
                composer
                        .S(-1813965192);
                com.bumptech.glide.d_2.d(padding, onSuccess, composer, changed & 14);
                composer
                        .q(
                                false);
            } else if (cc.k_2.a(state, DisconnectedState.INSTANCE)) {
                composer
                        .S(-1813960505);
                com.bumptech.glide.d_2.c(padding, onFailure, composer, changed & 14);
                composer
                        .q(
                                false);
            } else {
                // Any other state emits an empty group, which keeps the group structure stable.
                composer
                        .S(-398153406);
                composer
                        .q(
                                false);
            }
        } else {
            composer
                    .N();
        }
        return Ob.r_2.a;
    }

    public SyncStatusContent(UiState2 state, bc.a_2 onSuccess, bc.a_2 onFailure) {
        super(3);
        this.state = state;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
