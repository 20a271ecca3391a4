/*
 * Resumption state for stepSource.emit: p saves the result, sets the sign bit of label and calls
 * emit(null, this) again so the call continues with this object.
 */
package app.fit;

import app.fit.tasks.ScopedCollector;

public final class StepContinuation extends Ub.c_2 {
    public int label;
    public Object result;
    public final ScopedCollector stepSource;

    public StepContinuation(ScopedCollector scopedCollector, Sb.d_2 completion) {
        super(completion);
        this.stepSource = scopedCollector;
    }

    @Override
    public final Object p(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return stepSource.emit(null, this);
    }
}
