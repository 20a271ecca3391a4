/*
 * Provides two shared three-argument content bodies. BUTTON_CONTENT (kind 1) draws text taken from
 * a string resource. PADDED_CONTENT (kind 0) lays out a column-like node from the incoming
 * paddings and places ViewLambda.PRIVACY_POLICY_VIEW inside it. ScreenLambdaCache.THIRD_LAMBDA
 * wraps PADDED_CONTENT, which is how the privacy policy screen reaches this code. Both kinds skip
 * their work when the changed mask and y() allow it, calling N() instead.
 */
package app.fit;

import B0.h_2;
import L5.b2;
import bc.o_2;
import cc.k_2;
import cc.m;

public final class ContentLambda extends m
        implements o_2 {
    /**
     * Kind 0 singleton; arity 3 matches i, which takes the receiver, the composer and the changed
     * mask.
     */
    public static final ContentLambda PADDED_CONTENT = new ContentLambda(3, 0);
    public static final ContentLambda BUTTON_CONTENT = new ContentLambda(3, 1);
    public final int kind;

    @Override
    public final Object i(Object obj, Object obj1, Object obj2) {
        int changed = ((Number) obj2).intValue();
        Ob.r_2 unit = Ob.r_2.a;
        switch (this.kind) {
            // Handles kind 1 and any other value except 0.
            default:
                E.O_2 $this$Button = (E.O_2) obj;
                Q.q_2 $composer = (Q.q_2) obj1;
                k_2.f(
                        $this$Button,
                        "$this$Button");
                // Worked case: changed = 16 gives 16 & 81 = 16, so drawing is skipped only if y()
                // is true; changed = 17 gives 17, which always draws.
                if ((changed & 81) != 16
                        || !$composer
                        .y()) {
                    // The text comes from b2.u with resource id 2131951777 and the composer; the
                    // remaining arguments are zero or null.
                    N.k0_2.b(
                            b2.u(2131951777,
                                    $composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            $composer,
                            0,
                            0,
                            131070);
                } else {
                    $composer
                            .N();
                }
                return unit;
            case 0:
                E.H_2 paddings =
                        (E.H_2) obj;
                Q.q_2 $composer2 =
                        (Q.q_2) obj1;
                k_2.f(
                        paddings,
                        "paddings");
                // When changed & 14 is 0 the paddings bits are not yet known, so g(paddings)
                // decides whether 4 or 2 is OR-ed in. For changed = 0 and g false this yields 2,
                // and 2 & 91 = 2 is not 18, so the body runs; for changed = 16 it yields 18, which
                // skips when y() is true.
                if ((((changed & 14) == 0 ? changed | ($composer2
                        .g(paddings) ? 4 : 2) : changed) & 91) != 18
                        || !$composer2
                        .y()) {
                    c0.l modifier =
                            androidx.compose.foundation.layout.a_2.b(c0.i.b,
                                    paddings);
                    E.d_2 verticalArrangement =
                            E.g_2.a;
                    E.r_2 measurePolicy =
                            E.p_2.a(c0.a_2.V, $composer2, 0);
                    // The hash is read before the node starts so it can be compared with I()
                    // further down.
                    int compositeKeyHash =
                            $composer2.P;
                    Q.i0_2 localMap =
                            $composer2.n();
                    c0.l materialized =
                            c0.m.d($composer2,
                                    modifier);
                    B0.j_2.a.getClass();
                    B0.n_2 factory =
                            B0.i.b;
                    // Without a Q.e_2 in field a the layout is never started: F is called and
                    // throw null raises a NullPointerException.
                    if (!($composer2
                            .a instanceof Q.e_2)) {
                        Q.d_2.F();
                        throw null;
                    } else {
                        $composer2.U();
                        // O picks between m(factory) and d0(); the Q.d_2.Q calls that follow run
                        // in either case, in a fixed order of measurePolicy, localMap, hash and
                        // materialized.
                        if ($composer2.O) {
                            $composer2.m(factory);
                        } else {
                            $composer2.d0();
                        }
                        Q.d_2.Q(
                                $composer2,
                                B0.i.e,
                                measurePolicy);
                        Q.d_2.Q(
                                $composer2,
                                B0.i.d,
                                localMap);
                        h_2 setCompositeKeyHash =
                                B0.i.f;
                        // The hash is pushed through x.o_2.e only when O is true or I() differs
                        // from the hash read earlier, so an unchanged hash is not written again.
                        if ($composer2
                                .O || !k_2.a(
                                $composer2
                                        .I(), compositeKeyHash)) {
                            x.o_2.e(compositeKeyHash, $composer2, compositeKeyHash, setCompositeKeyHash);
                        }
                        Q.d_2.Q(
                                $composer2,
                                B0.i.c,
                                materialized);
                        // The view is placed after the node's properties are set; 6 | 384
                        // evaluates to 390. q(true) must come after it to close what was opened
                        // above.
                        androidx.compose.ui.viewinterop.a_2.a(null, ViewLambda.PRIVACY_POLICY_VIEW, $composer2, 6 | 384);
                        $composer2
                                .q(true);
                    }
                } else {
                    $composer2
                            .N();
                }
                return unit;
        }
    }

    public ContentLambda(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }
}
