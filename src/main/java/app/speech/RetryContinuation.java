/*
 * A continuation that resumes a suspended collect call on a Collector. Each resume stores the
 * incoming result and calls collect again with this continuation, so the collector can read the
 * stored result.
 */
package app.speech;

import collectors.Collector;
import continuations.BaseContinuation;
import coroutines.Continuation;

public final class RetryContinuation extends BaseContinuation {
    public final Collector delegate;
    public Object result;
    public int label;

    public RetryContinuation(Collector collector, Continuation continuation) {
        super(continuation);
        this.delegate = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed from a suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.collect(null, this);
    }
}
