/*
 * Builds the screen's UI-state subscription inside a composable body, and only for kind 0. It
 * reads the lifecycle owner, then caches three things through the composer: a collection block
 * keyed on the lifecycle, the STARTED minimum state, the dispatcher and the view model's uiState
 * flow; a state holder seeded with the flow's current value; and an effect pairing the effect
 * context with a collector that writes into that holder. Each cached step compares the stored slot
 * with the empty marker Q.m.a. It rebuilds only when a key reports a change or the slot is empty.
 */
package app.fit;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the Compose library code
// R8 inlined into kind 0: lifecycle-runtime-compose's collectAsStateWithLifecycle and Compose runtime's produceState /
// LaunchedEffect bodies over the composer. HealthScreenContent.java calls the libraries' own functions for them.

import java.util.Arrays;

public final class HealthScreenContent extends cc.m
        implements bc.n_2 {
    @Override
    public final Object j(Object obj, Object obj1) {
        // obj1 carries the change bitmask as a Number. Only the bits in mask 11 (values 1, 2 and
        // 8) are tested below.
        int changed = ((Number) obj1).intValue();
        Ob.r_2 unit = Ob.r_2.a;
        switch (kind) {
            case 0:
                Q.q_2 $composer = (Q.q_2) obj;
                // Of the tested bits, only bit 2 being set gives 2. For example, changed 2 or 6
                // gives 2, and with y() true the body is skipped via N(). Changed 3 gives 3, so
                // the body runs.
                if ((changed & 11) != 2
                        || !$composer
                        .y()) {
                    // Holds the four effect keys in the order flow, lifecycle, minimum state,
                    // dispatcher; the slots are filled as each value is read below.
                    Object[] objArr = new Object[4];
                    GoogleHealthFragment controller = this.screen;
                    $composer.O(
                            743249048, 0, null, null);
                    androidx.lifecycle.D_2 lifecycleOwner =
                            (androidx.lifecycle.D_2) $composer.l(
                                    D2.f_2.a);
                    androidx.lifecycle.s_2 minActiveState =
                            androidx.lifecycle.s_2.STARTED;
                    Sb.j_2 dispatcher =
                            Sb.j_2.q;
                    zd.O_2 uiStateFlow = viewModel.uiState;
                    zd.f0_2 sourceFlow = uiStateFlow.q;
                    objArr[0] = uiStateFlow;
                    // The holder is seeded with the flow's value at this moment, so the first
                    // frame has a state before any collection runs.
                    Object initialValue = sourceFlow.getValue();
                    Da.c_2 lifecycle = lifecycleOwner.j();
                    objArr[1] = lifecycle;
                    objArr[2] = minActiveState;
                    objArr[3] = dispatcher;
                    $composer
                            .O(
                                    1977777920, 0, null, null);
                    $composer
                            .O(
                                    710004817, 0, null, null);
                    // The non-short-circuit | passes every key to the composer even after one
                    // reports a change. The minimum state goes through g, the others through i.
                    boolean invalid = ($composer.i(lifecycle) | $composer
                            .g(minActiveState)) | $composer
                            .i(dispatcher) | $composer
                            .i(uiStateFlow);
                    Object value = $composer
                            .I();
                    Q.S_2 empty = Q.m.a;
                    // A new block replaces the stored one when any key changed or the slot held
                    // the empty marker; otherwise the stored block is reused.
                    if (invalid || value == empty) {
                        $composer.a0(
                                value = new D2.d_2(
                                        lifecycle,
                                        minActiveState,
                                        dispatcher,
                                        uiStateFlow, null));
                    }
                    bc.n_2 block = (bc.n_2) value;
                    $composer.q(
                            false);
                    Object storedState = $composer.I();
                    // The holder is created only when its slot is empty and is not keyed. Later
                    // key changes therefore keep the same holder and its last value.
                    if (storedState == empty) {
                        storedState =
                                Q.d_2.J(initialValue,
                                        Q.S_2.O);
                        $composer.a0(
                                storedState);
                    }
                    Q.X_2 uiStateHolder =
                            (Q.X_2) storedState;
                    boolean invalid2 = false;
                    Object[] args = Arrays.copyOf(objArr, 4);
                    boolean invalid3 = $composer
                            .i(block);
                    Object value2 = $composer
                            .I();
                    if (invalid3 || value2 == empty) {
                        $composer.a0(
                                value2 = new Q.K0_2(
                                        block, uiStateHolder, null));
                    }
                    bc.n_2 collector =
                            (bc.n_2) value2;
                    Sb.i effectContext =
                            $composer.b.h();
                    int i = 0;
                    Object[] tmp = Arrays.copyOf(args, args.length);
                    int length = tmp.length;
                    // Each of the four keys is checked with g and the results are ORed, so a
                    // single changed key is enough to rebuild the effect.
                    while (i < length) {
                        Object key = tmp[i];
                        invalid2 |= $composer.g(key);
                        i++;

                    }
                    Object value3 = $composer
                            .I();
                    if (invalid2 || value3 == empty) {
                        $composer
                                .a0(
                                        new Q.P_2(
                                                effectContext, collector));
                    }
                    // Together with the q(false) calls around it, these close in reverse order the
                    // three groups opened by O(...) above. The opening and closing counts must
                    // stay equal.
                    $composer.q(
                            false);
                    $composer
                            .q(
                                    false);
                } else {
                    $composer.N();
                }
                // Both the built path and the skipped path return the shared unit value Ob.r_2.a.
                return unit;
        }
    }
}
