/*
 * Picks the connect button's next step from one check of the device. create gives a fresh copy
 * bound to the same view model, and invoke runs that copy's body, so each launch works on its own
 * lambda instance.
 */
package app.fit;

import com.ralbelix.myheart.fit.GoogleHealthViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The connect button's coroutine, launched in the view model's scope: without Health Connect it
 * asks the screen for the install prompt, with it for the permission request.
 */
public final class GoogleHealthViewModelAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleHealthViewModel viewModel;

    public GoogleHealthViewModelAction(GoogleHealthViewModel viewModel, Continuation completion) {
        // Arity 2 matches Function2: the coroutine scope plus the continuation.
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new GoogleHealthViewModelAction(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GoogleHealthViewModelAction) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure handed in on resume; the body never suspends, so it runs straight
        // through once.
        ResultKt.throwOnFailure(result);
        // Available means the SDK status is SDK_AVAILABLE.
        UiAction action = HealthConnectUtilsKt.isHealthConnectAvailable(this.viewModel.getApplication())
                ? RequestPermissionsAction.INSTANCE
                : InstallHealthConnectAction.INSTANCE;
        this.viewModel.pendingAction.setValue(action);
        // Returning Unit rather than a suspension marker completes the coroutine immediately.
        return Unit.INSTANCE;
    }
}
