/*
 * No-argument callback that HealthScreenContent passes to HealthScreen. Kind 0 calls onBackPressed
 * on the fragment's activity. Kind 1, and any other value except 0, launches
 * GoogleHealthViewModelAction in the view model's scope with the default start. Both return Unit
 * at once without waiting for the launched work.
 */
package app.fit;

import com.ralbelix.myheart.fit.GoogleHealthViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenBackCallback extends Lambda
        implements Function0 {
    public final int kind;
    public final GoogleHealthFragment screen;

    public ScreenBackCallback(GoogleHealthFragment screen, int kind) {
        super(0);
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default:
            case 1:
                GoogleHealthViewModel viewModel = (GoogleHealthViewModel) screen.viewModelLazy.getValue();
                // The coroutine belongs to viewModelScope, so it is cancelled when the view model
                // is cleared, not when this callback returns.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GoogleHealthViewModelAction(viewModel, null));
                return Unit.INSTANCE;
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when pressed.
                screen.requireActivity().onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
