/*
 * Continuation base whose getContext returns j_2.q on every call. The constructor throws
 * IllegalArgumentException for any non-null parent whose context differs, after the superclass has
 * already received that parent.
 */
package app.coroutines;

import Sb.j_2;

public abstract class RestrictedContinuation extends Ub.a_2 {
    public RestrictedContinuation(Sb.d_2 continuation) {
        super(continuation);
        if (continuation == null || continuation.getContext() == j_2.q) {
        } else {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final Sb.i getContext() {
        return j_2.q;
    }
}
