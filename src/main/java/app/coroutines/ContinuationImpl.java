/*
 * Continuation base that records an arity fixed at construction and returned by getArity, and that
 * chooses between two renderings in toString.
 */
package app.coroutines;

import cc.k_2;
import cc.y_2;

public abstract class ContinuationImpl extends ContinuationImpl2 implements cc.g_2 {
    public final int arity;

    public ContinuationImpl(int i, Sb.d_2 continuation) {
        super(continuation);
        this.arity = i;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String rendered;
        // When the inherited field q is null, the text comes from y_2.a.i and is checked by k_2.e
        // with a label; otherwise the superclass decides.
        if (this.q == null) {
            rendered = y_2.a.i(this);
            k_2.e(rendered, "renderLambdaToString(...)");
        } else {
            rendered = super.toString();
        }
        return rendered;
    }
}
