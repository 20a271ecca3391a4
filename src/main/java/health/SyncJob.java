/*
 * Runs one suspending call, the view model's connection-state refresh, as a two-argument coroutine
 * body: invoke builds a fresh instance through create and starts it, and invokeSuspend resumes it
 * after a suspension.
 */
package health;

import com.ralbelix.myheart.fit.GoogleHealthViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The Health Connect permission result's coroutine, launched in the view model's scope: the view model
 * reads the granted permissions again, and a connected state starts its sync.
 */
public final class SyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleHealthViewModel viewModel;
    /**
     * Resume point: 0 before the refresh is called, 1 once it has been started.
     */
    public int label;

    public SyncJob(GoogleHealthViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SyncJob(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SyncJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure the refresh resumed with.
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            // Set before the call, so a resumed run skips straight to returning Unit.
            this.label = 1;
            if (this.viewModel.refreshConnectionState(this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
