/*
 * Keeps a DerivedStateImpl in step with the StateHolder of its owning StateCache. getValue calls
 * update with the holder's current key pair before returning the result state, so every read
 * refreshes the cell. update maps the pair through keyOf and computeKey. When the holder is ready,
 * it commits both keys and the snapshot in one call. Otherwise it sets the key, value and result
 * states itself and uses the implementation's progress value to choose between seeking along the
 * clock and jumping to the new key.
 */
package app.async;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DerivedStateCell implements Q.Q0_2 {
    public final StateCache owner;
    public final DerivedStateImpl state;
    /**
     * Left non-final so that StateCache.obtain can swap in the latest lambdas while keeping the
     * same cell.
     */
    public Function1 computeKey;
    public Function1 keyOf;

    public DerivedStateCell(StateCache owner, DerivedStateImpl state, Function1 computeKey, Function1 keyOf) {
        this.owner = owner;
        this.state = state;
        this.computeKey = computeKey;
        this.keyOf = keyOf;
    }

    @Override
    public final Object getValue() {
        update(this.owner.holder.currentPair());
        return this.state.resultState.getValue();
    }

    public final void update(KeyPair keyPair) {
        // The target key comes from the pair's second element; the first element is used only on
        // the ready path.
        Object invoke = this.keyOf.invoke(keyPair.second);
        StateHolder stateHolder = this.owner.holder;
        boolean ready = stateHolder.isReady();
        DerivedStateImpl derivedStateImpl = this.state;
        if (ready) {
            derivedStateImpl.commit(this.keyOf.invoke(keyPair.first), invoke, (StateSnapshot) this.computeKey.invoke(keyPair));
            return;
        }
        StateSnapshot stateSnapshot = (StateSnapshot) this.computeKey.invoke(keyPair);
        // The block is skipped only when the state is dirty and the target key is null.
        if (!derivedStateImpl.dirty || !Intrinsics.areEqual(invoke, null)) {
            Q.f0_2 keyState = derivedStateImpl.keyState;
            // Work is done when the key has changed or progress is anything but -1; an unchanged
            // key with progress -1 leaves everything as it is.
            if (!Intrinsics.areEqual(keyState.getValue(), invoke) || derivedStateImpl.progress() != -1.0f) {
                keyState.setValue(invoke);
                derivedStateImpl.valueState.setValue(stateSnapshot);
                float progress = derivedStateImpl.progress();
                Q.f0_2 resultState = derivedStateImpl.resultState;
                // Progress -3 makes the new key the starting value; otherwise the current result
                // is kept as the starting value passed to apply.
                Object value4 = progress == -3.0f ? invoke : resultState.getValue();
                Q.f0_2 isStale = derivedStateImpl.isStale;
                derivedStateImpl.apply(value4, !(Boolean) isStale.getValue());
                isStale.setValue(derivedStateImpl.progress() == -3.0f);
                // Non-negative progress is a fraction of the clock duration: progress 0.25 with
                // duration 400 sets the result to the clock value at 100.
                if (derivedStateImpl.progress() >= 0.0f) {
                    long duration = derivedStateImpl.clock().duration();
                    resultState.setValue(derivedStateImpl.clock().at((long) (derivedStateImpl.progress() * duration)));
                } else if (derivedStateImpl.progress() == -3.0f) {
                    resultState.setValue(invoke);
                }
                // Clears dirty and sets the animation progress to -1 once the states have been
                // written.
                derivedStateImpl.dirty = false;
                derivedStateImpl.animation.setProgress(-1.0f);
            }
        }
    }
}
