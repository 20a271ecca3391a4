/*
 * Continuation for a StateSource suspend call. It records the resumed value, flags label with its
 * sign bit and calls the source's a again with null and itself.
 */
package app.home;

import flow.StateSource;

public final class SuspendContinuationB extends Ub.c_2 {
    public Object result;
    public int label;
    public final StateSource owner;
    public SuspendContinuationB(StateSource stateSource, Sb.d_2 continuation) {
        super(continuation);
        this.owner = stateSource;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.a(null, this);
    }
}
