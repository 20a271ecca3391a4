/*
 * Suspend lambda that logs "Starting sync" through Timber and calls the view model's
 * healthSource.sync(). invoke takes a HealthScreenState as its first argument, but create does not
 * keep it, so each call runs a fresh instance bound only to the model. It returns Unit without
 * suspending.
 */
package app.fit;

import com.ralbelix.myheart.fit.GoogleHealthViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

public final class SyncStartCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final GoogleHealthViewModel model;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SyncStartCoroutine(this.model, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HealthScreenState uiState = (HealthScreenState) obj;
        // The cast throws ClassCastException if the first argument is not a HealthScreenState.
        return ((SyncStartCoroutine) create(uiState, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended;
        coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure; a normal start passes Unit.
        ResultKt.throwOnFailure($result);
        Timber.d("Starting sync");
        this.model.healthSource.sync();
        return Unit.INSTANCE;
    }

    public SyncStartCoroutine(GoogleHealthViewModel googleHealthViewModel, Continuation completion) {
        super(2, completion);
        this.model = googleHealthViewModel;
    }
}
