/*
 * Handle given to each CachedValueSource subscriber. Its boolean value records disposal, which the
 * source checks before it delivers a result.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicBoolean;

import app.disposable.DisposableHandle;

import app.rx2.ValueObserver;

public final class DisposableSubscription extends AtomicBoolean implements DisposableHandle {
    public final ValueObserver downstream;
    public final CachedValueSource parent;

    public DisposableSubscription(ValueObserver downstream, CachedValueSource parent) {
        this.downstream = downstream;
        this.parent = parent;
    }

    @Override
    public final void dispose() {
        // The compare-and-set means repeated dispose calls remove the subscriber only once.
        if (compareAndSet(false, true)) {
            this.parent.removeSubscriber(this);
        }
    }
}
