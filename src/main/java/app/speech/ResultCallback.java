/*
 * A no-argument function that settles a continuation in one of two ways, chosen by a mode fixed at
 * construction.
 */
package app.speech;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;

public final class ResultCallback extends Lambda implements Function0 {
    public final int mode;
    public final CancellableContinuation continuation;

    public ResultCallback(CancellableContinuation cancellableTask, int i) {
        super(0);
        this.mode = i;
        this.continuation = cancellableTask;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 resumes with Unit and returns it; any other value, for example 1, cancels the
        // continuation without a cause.
        switch (this.mode) {
            case 0:
                Unit unit = Unit.INSTANCE;
                this.continuation.resumeWith(unit);
                return unit;
            default:
                this.continuation.cancel(null);
                return Unit.INSTANCE;
        }
    }
}
