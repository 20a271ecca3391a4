/*
 * Restricted continuation with an arity fixed at 2 and returned by getArity.
 */
package app.coroutines;

import cc.k_2;
import cc.y_2;

public abstract class RestrictedLambda extends RestrictedContinuation implements cc.g_2 {
    public final int arity;

    public RestrictedLambda(Sb.d_2 continuation) {
        super(continuation);
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String rendered;
        // A null inherited q selects the y_2.a.i text, passed through k_2.e with a label; any
        // other q defers to the superclass toString.
        if (this.q == null) {
            rendered = y_2.a.i(this);
            k_2.e(rendered, "renderLambdaToString(...)");
        } else {
            rendered = super.toString();
        }
        return rendered;
    }
}
