/*
 * Bundles one captured content object, one modifier object and a flags int into a two-argument
 * lambda. Each mode forwards to a different target, passing the first argument cast to Q.q_2 and
 * Q.d_2.T applied to the flags. The second argument is unboxed to int but otherwise ignored. Every
 * branch returns Unit.
 */
package app.async;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeBridgeAction extends Lambda implements Function2 {
    /**
     * Selects one of eight branches: cases 0 to 6, plus default for every other value.
     */
    public final int mode;
    public final Object content;
    public final Object modifier;
    public final int flags;

    /**
     * The first int is the flags and the second is the mode, which is the reverse of the field
     * order.
     */
    public ComposeBridgeAction(int i, int i2, Object obj, Object obj2) {
        super(2);
        this.mode = i2;
        this.content = obj;
        this.modifier = obj2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Q.q_2 composer = (Q.q_2) obj;
                ((Number) obj2).intValue();
                ((StateHolder) this.content).render((Boolean) this.modifier, composer, Q.d_2.T(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Q.q_2 composer2 = (Q.q_2) obj;
                ((Number) obj2).intValue();
                C0.V_2.a((C0.x_2) this.content, (Function2) this.modifier, composer2, Q.d_2.T(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Q.q_2 composer3 = (Q.q_2) obj;
                ((Number) obj2).intValue();
                N.k0_2.a((J0.C_2) this.content, (Y.a_2) ((Function2) this.modifier), composer3, Q.d_2.T(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                Q.q_2 composer4 = (Q.q_2) obj;
                ((Number) obj2).intValue();
                Q.l0_2[] values = (Q.l0_2[]) this.content;
                // Mode 3 passes a copy of the captured array, so the callee cannot change the
                // stored array through it.
                Q.d_2.b(Arrays.copyOf(values, values.length), (Function2) this.modifier, composer4, Q.d_2.T(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                Q.q_2 composer5 = (Q.q_2) obj;
                ((Number) obj2).intValue();
                Q.d_2.a((Q.l0_2) this.content, (Function2) this.modifier, composer5, Q.d_2.T(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                Q.q_2 composer6 = (Q.q_2) obj;
                ((Number) obj2).intValue();
                ((Y.a_2) this.content).a(this.modifier, composer6, Q.d_2.T(this.flags) | 1);
                return Unit.INSTANCE;
            case 6:
                Q.q_2 composer7 = (Q.q_2) obj;
                ((Number) obj2).intValue();
                androidx.compose.ui.viewinterop.a_2.a((c0.l) this.content, (Function1) this.modifier, composer7, Q.d_2.T(this.flags | 1));
                return Unit.INSTANCE;
            // The default branch covers every mode except 0 to 6.
            default:
                Q.q_2 composer8 = (Q.q_2) obj;
                ((Number) obj2).intValue();
                z0.O_2.b((c0.l) this.content, (Function2) this.modifier, composer8, Q.d_2.T(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
