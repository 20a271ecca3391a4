/*
 * Holds two composable label bodies in one class, chosen by kind. Kind 0 is used by the shared
 * instance that ComposableSingletons wraps, and it emits a plain label inside a Button scope. Any
 * other kind emits a label inside an AnimatedVisibility scope; RatingCard builds this with kind 1.
 * That label's modifier is built from fullWidth, a HorizontalAlignElement with centerAlignment,
 * and 12 passed to a_2.c, and its style is read from composition locals.
 */
package app.ui;

import E.O_2;

import J0.C_2;

import L5.b2;

import N.k0_2;
import N.o0_2;
import N.p0_2;

import Ob.r_2;

import Q.q_2;

import androidx.compose.foundation.layout.HorizontalAlignElement;

import bc.o_2;

import c0.l;

import cc.m;

public final class ButtonLabelSlot extends m implements o_2 {
    public static final ButtonLabelSlot instance = new ButtonLabelSlot(3, 0);
    public final int kind;

    public ButtonLabelSlot(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object i(Object obj, Object obj2, Object obj3) {
        C_2 textStyle;
        switch (this.kind) {
            case 0: {
                O_2 buttonScope = (O_2) obj;
                q_2 composer = (q_2) obj2;
                int changed = ((Number) obj3).intValue();
                cc.k_2.f(buttonScope, "$this$Button");
                // changed & 81 keeps bits 0, 4 and 6. The label is re-emitted unless that result
                // equals 16 and composer.y() is true. For example, 16 goes to composer.N(), while
                // 17 or 80 emits the label.
                if ((changed & 81) != 16 || !composer.y()) {
                    k0_2.b(b2.u(2131952307, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.N();
                }
                return r_2.a;
            }
            default: {
                z.i visibilityScope = (z.i) obj;
                q_2 composer = (q_2) obj2;
                ((Number) obj3).intValue();
                cc.k_2.f(visibilityScope, "$this$AnimatedVisibility");
                String label = b2.u(2131952476, composer);
                // The style is field k of the value that composer.l returns for p0_2.a, read again
                // on each call.
                textStyle = ((o0_2) composer.l(p0_2.a)).k;
                l fullWidth = androidx.compose.foundation.layout.b_2.b(c0.i.b, 1.0F);
                c0.b_2 centerAlignment = c0.a_2.W;
                k0_2.b(label, androidx.compose.foundation.layout.a_2.c(fullWidth.d(new HorizontalAlignElement(centerAlignment)), 12), 0L, 0L, null, null, null, 0L, null, new U0.f_2(3), 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65020);
                return r_2.a;
            }
        }
    }
}
