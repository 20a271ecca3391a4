package app.speech;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Completion callback; mode 0 resumes the continuation normally and any other mode cancels it with
 * no cause.
 */
public final class ResultCallback extends Lambda implements Function0 {
    public final int mode;
    public final wd.g_2 continuation;

    public ResultCallback(wd.h_2 cancellableTask, int i) {
        super(0);
        this.mode = i;
        this.continuation = cancellableTask;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Unit unit = Unit.INSTANCE;
                this.continuation.m(unit);
                return unit;
            default:
                this.continuation.r(null);
                return Unit.INSTANCE;
        }
    }
}
