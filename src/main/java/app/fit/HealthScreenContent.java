/*
 * Builds the Compose UI for GoogleHealthFragment. Kind 1, and any other value except 0, wraps the
 * screen in AppTheme and nests a kind-0 instance. Kind 0 gets the fragment's GoogleHealthViewModel
 * and collects its uiState flow while the lifecycle is at least STARTED. It launches
 * HealthStateCollector keyed on the pending navigation action, then renders HealthScreen with two
 * ScreenBackCallback instances. The fragment reference is shared by the collector and both
 * callbacks.
 */
package app.fit;

import com.ralbelix.myheart.fit.GoogleHealthViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.StateFlow;

import palette.ColorPaletteKt;

public final class HealthScreenContent extends Lambda
        implements Function2 {
    public final GoogleHealthFragment screen;
    public final int kind;


    @Override
    public final Object invoke(Object obj, Object obj1) {
        int changed = ((Number) obj1).intValue();
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Composer $composer = (Composer) obj;
                if ((changed & 11) != 2
                        || !$composer
                        .getSkipping()) {
                    // The fragment is captured so the collector and the callbacks can reach its
                    // view model, context, activity and permission launcher later.
                    GoogleHealthFragment controller = this.screen;
                    // A Kotlin Lazy returns the same instance on each getValue, so each
                    // recomposition sees the same view model.
                    final GoogleHealthViewModel viewModel = (GoogleHealthViewModel) controller.viewModelLazy.getValue();
                    // The lifecycle comes from the composition's LocalLifecycleOwner, not from the
                    // fragment, so collection follows whichever owner the composition provides.
                    LifecycleOwner lifecycleOwner =
                            (LifecycleOwner) $composer.consume(
                                    AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
                    // With STARTED, collection stops when the lifecycle drops below started and
                    // resumes when it is started again.
                    Lifecycle.State minActiveState =
                            Lifecycle.State.STARTED;
                    EmptyCoroutineContext dispatcher =
                            EmptyCoroutineContext.INSTANCE;
                    StateFlow uiStateFlow = viewModel.getUiState();
                    Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                    // The state holder is seeded with the flow's current value, so the first
                    // frame has data before collection starts.
                    State uiStateHolder =
                            FlowExtKt.collectAsStateWithLifecycle(uiStateFlow, lifecycle,
                                    minActiveState, dispatcher, $composer, 0, 0);
                    // The action is the LaunchedEffect key: a different action cancels the running
                    // collector and starts a new one, while an equal action across recompositions
                    // leaves it running.
                    UiAction action = ((HealthScreenState) uiStateHolder.getValue()).navigation;
                    // The collector receives the State holder rather than a snapshot, so it reads
                    // the value current when it runs.
                    EffectsKt.LaunchedEffect(action, new HealthStateCollector(
                            controller, uiStateHolder, null), $composer, 0);
                    HealthScreenState uiState =
                            (HealthScreenState) uiStateHolder.getValue();
                    // Kind 0 presses back on the activity; kind 1 launches
                    // GoogleHealthViewModelAction in the view model's scope.
                    ScreenBackCallback screenBackCallback = new ScreenBackCallback(controller, 0);
                    ScreenBackCallback screenBackCallback2 = new ScreenBackCallback(controller, 1);
                    HealthScreenKt.HealthScreen(uiState, screenBackCallback, screenBackCallback2, $composer, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            // Handles kind 1 and any other value except 0.
            default:
                Composer composer3 = (Composer) obj;
                if ((changed & 11) != 2
                        || !composer3
                        .getSkipping()) {
                    ColorPaletteKt.AppTheme(false, false,
                            (Function2) ComposableLambdaKt.composableLambda(composer3, 1049970472, true,
                                    new HealthScreenContent(this.screen, 0)), composer3, 384);
                } else {
                    composer3
                            .skipToGroupEnd();
                }
                return unit;
        }
    }

    public HealthScreenContent(GoogleHealthFragment controller, int kind) {
        super(2);

        this.screen = controller;
        this.kind = kind;

    }
}
