/*
 * Continuation for a ScopedCollector suspend call. On resume it stores the value, sets the sign
 * bit of label and calls the collector's a with null and itself.
 */
package app.home;

import app.fit.tasks.ScopedCollector;

public final class SuspendContinuationA extends Ub.c_2 {
    public Object result;
    public int label;
    public final ScopedCollector owner;
    public SuspendContinuationA(ScopedCollector scopedCollector, Sb.d_2 continuation) {
        super(continuation);
        this.owner = scopedCollector;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.a(null, this);
    }
}
