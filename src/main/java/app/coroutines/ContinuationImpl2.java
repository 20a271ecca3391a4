/*
 * Continuation base that carries a coroutine context and a transient intercepted continuation, and
 * whose q method tears that intercepted continuation down. The context is fixed at construction:
 * either it is given directly or it is copied from the parent continuation's getContext.
 */
package app.coroutines;

import cc.k_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ContinuationImpl2 extends Ub.a_2 {
    public transient Sb.d_2 intercepted;
    public final Sb.i context;

    public ContinuationImpl2(Sb.d_2 continuation, Sb.i coroutineContext) {
        super(continuation);
        this.context = coroutineContext;
    }

    public ContinuationImpl2(Sb.d_2 continuation) {
        // A null parent leaves context null, so a later getContext call hands null to k_2.c before
        // returning it.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public Sb.i getContext() {
        Sb.i coroutineContext = this.context;
        k_2.c(coroutineContext);
        return coroutineContext;
    }

    @Override
    public void q() {
        Sb.d_2 continuation = this.intercepted;
        // Skipped when nothing was intercepted or when intercepted points at this object;
        // otherwise intercepted must be a Cd.h_2, or the cast below throws.
        if (continuation != null && continuation != this) {
            Sb.f_2 interceptor = (Sb.f_2) getContext().G(Sb.e_2.q);
            k_2.c(interceptor);
            Cd.h_2 interceptedContinuation = (Cd.h_2) continuation;
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
            // Spin while the state still holds the marker value, then read it
            do {
                atomicReferenceFieldUpdater = Cd.h_2.Q;
            } while (atomicReferenceFieldUpdater.get(interceptedContinuation) == Cd.a_2.d);
            Object obj = atomicReferenceFieldUpdater.get(interceptedContinuation);
            // Only a wd.h_2 state gets its n method called; any other value read here is ignored.
            wd.h_2 cancellableTask = obj instanceof wd.h_2 ? (wd.h_2) obj : null;
            if (cancellableTask != null) {
                cancellableTask.n();
            }
        }
        // Runs on every normal exit from q, including the skipped case, and leaves Ub.b_2.q in the
        // field.
        this.intercepted = Ub.b_2.q;
    }
}
