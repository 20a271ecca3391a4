/*
 * Builds the content of a Card scope. It lays out a column holding a title, a T_2.c call given
 * field q of the x_2.a local, message and hint texts, and two animated blocks driven by opposite
 * values of state. After these comes a row holding one T_2.a button. The column and the row are
 * emitted with the same open, configure and close sequence. state must hold a Boolean and expanded
 * a Number, since the animated blocks and the button's action and arguments all cast their values.
 */
package app.ui;

import B0.n_2;

import E.L;
import E.N_2;
import E.p_2;
import E.r_2;
import E.s_2;

import J0.C_2;

import L5.b2;

import N.T_2;
import N.k0_2;
import N.o0_2;
import N.p0_2;
import N.v_2;
import N.x_2;

import Q.Q0_2;
import Q.R0_2;
import Q.X_2;
import Q.i0_2;
import Q.q_2;

import androidx.compose.foundation.layout.HorizontalAlignElement;

import bc.o_2;

import c0.l;

import cc.m;

import wd.B_2;

public final class RatingCard extends m implements o_2 {
    public final bc.k_2 $onClick;
    public final X_2 expanded;
    public final B_2 $rating;
    public final X_2 state;

    public RatingCard(X_2 mutableState, X_2 mutableState2, Cd.e_2 rating, bc.k_2 function1) {
        super(3);
        this.state = mutableState;
        this.expanded = mutableState2;
        this.$rating = rating;
        this.$onClick = function1;
    }

    @Override
    public final Object i(Object obj, Object obj2, Object obj3) {
        s_2 cardScope = (s_2) obj;
        q_2 composer = (q_2) obj2;
        int changed = ((Number) obj3).intValue();
        cc.k_2.f(cardScope, "$this$Card");
        // Emission is skipped only when changed & 81 equals 16 and composer.y() is true. For
        // example, changed 16 passes the mask test, while 17 does not and always emits.
        if ((changed & 81) == 16 && composer.y()) {
            composer.N();
        } else {
            c0.i modifier = c0.i.b;
            l columnModifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.b_2.b(modifier, 1.0F));
            E.d_2 verticalArrangement = E.g_2.a;
            c0.b_2 startAlignment = c0.a_2.V;
            r_2 columnPolicy = p_2.a(startAlignment, composer, 0);
            int columnKey = composer.P;
            i0_2 columnLocals = composer.n();
            l columnMaterialized = c0.m.d(composer, columnModifier);
            B0.j_2.a.getClass();
            n_2 nodeFactory = B0.i.b;
            // hasApplier is computed once and reused for the row. If composer.a is not a Q.e_2,
            // Q.d_2.F() runs, and if it returns, throw null raises a NullPointerException, so no
            // node is emitted.
            boolean hasApplier = composer.a instanceof Q.e_2;
            if (!hasApplier) {
                Q.d_2.F();
                throw null;
            }
            // emit the column node
            composer.U();
            // composer.O selects between creating a node through nodeFactory and calling
            // composer.d0(); the row repeats the same split.
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.d0();
            }
            B0.h_2 setPolicy = B0.i.e;
            // Policy, locals, key hash and modifier are applied in this order through Q.d_2.Q and
            // the B0.i setters, and the row keeps the same order.
            Q.d_2.Q(composer, setPolicy, columnPolicy);
            B0.h_2 setLocals = B0.i.d;
            Q.d_2.Q(composer, setLocals, columnLocals);
            B0.h_2 setKeyHash = B0.i.f;
            // The key hash is written only when composer.O is true or composer.I() differs from
            // columnKey; with an equal key and O false, the write is skipped.
            if (composer.O || !cc.k_2.a(composer.I(), columnKey)) {
                x.o_2.e(columnKey, composer, columnKey, setKeyHash);
            }
            B0.h_2 setModifier = B0.i.c;
            Q.d_2.Q(composer, setModifier, columnMaterialized);
            String title = b2.u(2131952310, composer);
            R0_2 typographyLocal = p0_2.a;
            C_2 titleStyle = ((o0_2) composer.l(typographyLocal)).e;
            // This single value of 10 pads the title, both sides of the message and hint texts,
            // and the row.
            float padding = 10;
            l titleModifier = androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.a_2.c(modifier, padding));
            c0.b_2 centerAlignment = c0.a_2.W;
            k0_2.b(title, titleModifier.d(new HorizontalAlignElement(centerAlignment)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, titleStyle, composer, 0, 0, 65532);
            T_2.c(null, 0.0F, ((v_2) composer.l(x_2.a)).q, composer, 0);
            String message = b2.u(2131952309, composer);
            C_2 messageStyle = ((o0_2) composer.l(typographyLocal)).h;
            // The message and hint modifiers differ only in the second padding argument, 24 versus
            // 8; they also use different text styles.
            k0_2.b(message,
                    androidx.compose.foundation.layout.b_2.b(androidx.compose.foundation.layout.a_2.e(modifier, padding, 24, padding,
                    0.0F, 8), 1.0F).d(new HorizontalAlignElement(startAlignment)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, messageStyle, composer, 0, 0, 65532);
            String hint = b2.u(2131952308, composer);
            C_2 hintStyle = ((o0_2) composer.l(typographyLocal)).i;
            k0_2.b(hint,
                    androidx.compose.foundation.layout.b_2.b(androidx.compose.foundation.layout.a_2.e(modifier, padding, 8, padding,
                    0.0F, 8), 1.0F).d(new HorizontalAlignElement(startAlignment)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, hintStyle, composer, 0, 0, 65532);
            // The casts on state and expanded below throw ClassCastException if the two holders
            // hold other types.
            Q0_2 stateValue = this.state;
            // The first animated block shows ButtonLabelSlot kind 1 and gets state's value. The
            // second gets its negation and holds E.X_2 built over expanded, so the two blocks
            // always receive opposite booleans.
            androidx.compose.animation.a_2.c((Boolean) stateValue.getValue(), null, null, null, null,
                    Y.f_2.b(-1152295091, new ButtonLabelSlot(3, 1), composer), composer, 1572870);
            boolean hidden = !(Boolean) stateValue.getValue();
            Q0_2 ratingValue = expanded;
            androidx.compose.animation.a_2.c(hidden, null, null, null, null, Y.f_2.b(1018214084, new E.X_2(3, ratingValue), composer), composer,
                    1572870);
            l rowModifier = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.b_2.b(modifier, 1.0F), padding);
            // The row repeats the column's emit sequence with its own policy, key and locals, but
            // reuses the setters and nodeFactory.
            N_2 rowPolicy = L.a(E.g_2.b, c0.a_2.S, composer, 6);
            int rowKey = composer.P;
            i0_2 rowLocals = composer.n();
            l rowMaterialized = c0.m.d(composer, rowModifier);
            if (!hasApplier) {
                Q.d_2.F();
                throw null;
            }
            // emit the row node holding the submit button
            composer.U();
            if (composer.O) {
                composer.m(nodeFactory);
            } else {
                composer.d0();
            }
            Q.d_2.Q(composer, setPolicy, rowPolicy);
            Q.d_2.Q(composer, setLocals, rowLocals);
            if (composer.O || !cc.k_2.a(composer.I(), rowKey)) {
                x.o_2.e(rowKey, composer, rowKey, setKeyHash);
            }
            Q.d_2.Q(composer, setModifier, rowMaterialized);
            bc.k_2 onClick = $onClick;
            Cd.e_2 scope = (Cd.e_2) $rating;
            // The action is PresetLaunchAction kind 0 over $rating, $onClick, state and expanded.
            // The third argument is true only when expanded holds a number above 0 and state is
            // false. For example, 3 with false gives true, while 0, or any value with true, gives
            // false.
            T_2.a(new PresetLaunchAction(scope, onClick, stateValue, ratingValue, 0), null, ((Number) ratingValue.getValue()).intValue() > 0 && !(Boolean) stateValue.getValue(),
                    null, null, null, null, null, ComposableSingletons.slot, composer, 805306368, 506);
            // The two q(true) calls close the row and then the column, pairing with the two
            // composer.U() calls above in reverse order.
            composer.q(true);
            composer.q(true);
        }
        return Ob.r_2.a;
    }
}
