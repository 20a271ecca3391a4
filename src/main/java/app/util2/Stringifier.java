/*
 * A function whose behaviour is chosen by mode.
 */
package app.util2;

public final class Stringifier extends cc.m implements bc.k_2 {
    public final int mode;
    public final x.A_2 target;

    public Stringifier(x.A_2 collector, int mode) {
        super(1);
        this.mode = mode;
        this.target = collector;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (mode) {
            case 0:
                // Mode 0 calls e(4) only on arguments of that type, and then passes every argument
                // on to the target.
                if (arg instanceof a0.x_2) {
                    ((a0.x_2) arg).e(4);
                }
                this.target.a(arg);
                return Ob.r_2.a;
            default:
                // When the argument is the target itself, the marker "(this)" replaces its own
                // string form. A null argument becomes "null".
                return arg == this.target ? "(this)" : String.valueOf(arg);
        }
    }
}
