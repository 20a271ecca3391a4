/*
 * Coroutine body that the Health screen's LaunchedEffect starts to act once on the pending
 * navigation action. It reads the current HealthScreenState from the State holder.
 * InstallHealthConnectAction opens a dialog whose positive button uses DialogClickListener kind 1,
 * and RequestPermissionsAction launches the fragment's permission launcher with
 * HealthConnectUtilsKt.getPERMISSIONS(). Other actions show nothing. In every case it then sets
 * the view model's pendingAction to null, and it returns without suspending.
 */
package app.fit;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralbelix.myheart.fit.GoogleHealthViewModel;

import androidx.compose.runtime.State;

import app.purchase.DialogClickListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class HealthStateCollector extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final GoogleHealthFragment screen;
    public final State state;

    public HealthStateCollector(GoogleHealthFragment controller, State stateHolderValue, Continuation resultContinuation) {
        super(2, resultContinuation);
        this.screen = controller;
        this.state = stateHolderValue;
    }


    /**
     * Each launch gets a fresh instance that carries the same fragment and State holder but is
     * bound to the new completion.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HealthStateCollector(this.screen, this.state, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((HealthStateCollector) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; on the first run the input is
        // Unit.
        ResultKt.throwOnFailure($result);
        // The value is read when the coroutine runs, not when the effect was keyed, so it reflects
        // the latest state.
        UiAction state = ((HealthScreenState) this.state.getValue()).navigation;
        if (Intrinsics.areEqual(state, InstallHealthConnectAction.INSTANCE)) {
            // requireContext throws IllegalStateException if the fragment is not attached at this
            // point.
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.screen.requireContext());
            dialogBuilder.setTitle(2131951931);
            dialogBuilder.setMessage(2131951930);
            dialogBuilder.setPositiveButton(2131951617, new DialogClickListener(1, this.screen));
            dialogBuilder.show();
        } else if (Intrinsics.areEqual(state, RequestPermissionsAction.INSTANCE)) {
            this.screen.permissionLauncher.launch(HealthConnectUtilsKt.getPERMISSIONS());
        }
        GoogleHealthViewModel viewModel = (GoogleHealthViewModel) this.screen.viewModelLazy.getValue();
        // Clear the handled action
        MutableStateFlow pendingActionFlow;
        // The flow's value is re-read on each pass, so if another writer changes it between the
        // read and compareAndSet, the loop retries and still ends with null.
        do {
            pendingActionFlow = viewModel.pendingAction;
        } while (!pendingActionFlow.compareAndSet(pendingActionFlow.getValue(), null));
        return Unit.INSTANCE;
    }
}
