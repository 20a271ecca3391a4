/*
 * Three-argument content lambda that chooses a body for the padding it receives, based on
 * state.screen. ConnectedState draws ConnectedContent with onSuccess, DisconnectedState draws
 * DisconnectedContent with onFailure, and any other state draws nothing. Each branch uses its own
 * replaceable group key, so a change of state replaces the previous group rather than reusing it.
 */
package app.fit;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncStatusContent extends Lambda
        implements Function3 {
    public final Function0 onFailure;
    public final Function0 onSuccess;
    public final HealthScreenState state;

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        PaddingValues padding = (PaddingValues) obj;
        Composer composer = (Composer) obj1;
        int changed = ((Number) obj2).intValue();

        Intrinsics.checkNotNullParameter(
                padding, "padding");
        // If changed & 14 is 0, the padding's status is unknown, so changed(padding) adds 4 or 2.
        // For example, incoming 16 with unchanged padding becomes 18, and 18 & 91 = 18 skips when
        // the composer is skipping; incoming 0 becomes 2 or 4, which always draws.
        if ((changed & 14) == 0) {
            changed |= composer.changed(padding) ? 4 : 2;
        }
        if ((changed & 91) != 18
                || !composer
                .getSkipping()) {
            UiState state = ((HealthScreenState) this.state).screen;
            if (Intrinsics.areEqual(state, ConnectedState.INSTANCE)) {
                composer
                        .startReplaceableGroup(-1813965192);
                // Only the padding bits (changed & 14) are forwarded, since the callee's other
                // parameters differ from this lambda's.
                HealthScreenKt.ConnectedContent(padding, onSuccess, composer, changed & 14);
                composer
                        .endReplaceableGroup();
            } else if (Intrinsics.areEqual(state, DisconnectedState.INSTANCE)) {
                composer
                        .startReplaceableGroup(-1813960505);
                HealthScreenKt.DisconnectedContent(padding, onFailure, composer, changed & 14);
                composer
                        .endReplaceableGroup();
            } else {
                // The empty group keeps a group present on each path, so switching into or out of
                // this branch still swaps groups cleanly.
                composer
                        .startReplaceableGroup(-398153406);
                composer
                        .endReplaceableGroup();
            }
        } else {
            composer
                    .skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public SyncStatusContent(HealthScreenState state, Function0 onSuccess, Function0 onFailure) {
        super(3);
        this.state = state;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
