/*
 * Wraps a source single with a timeout, a unit and a scheduler. The constructor fixes the timeout
 * at 1500 in the given unit and sets delayError to false. On subscribe it gives the downstream a
 * DisposableSlot, then subscribes the source through a TypedHolder built from this operator, that
 * slot and the downstream.
 */
package app.rx;

import java.util.concurrent.TimeUnit;

import app.rx2.AsyncSingle;
import app.rx2.TaskScheduler;
import app.rx2.ValueObserver;

import app.rxhelpers.DisposableSlot;

import app.util3.TypedHolder;

public final class TimeoutSingle extends AsyncSingle {
    public final AsyncSingle source;
    public final long timeout;
    public final TimeUnit unit;
    public final TaskScheduler scheduler;
    public final boolean delayError;

    public TimeoutSingle(FilterRepository source, TimeUnit unit, TaskScheduler scheduler) {
        this.source = source;
        this.timeout = 1500;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = false;
    }

    @Override
    public final void subscribeInternal(ValueObserver downstream) {
        // The slot reaches the downstream before the source is subscribed, so it can be disposed
        // before any signal arrives.
        DisposableSlot disposable = new DisposableSlot(0);
        downstream.onSubscribe(disposable);
        TypedHolder holder = new TypedHolder(this, disposable, downstream);
        this.source.subscribe(holder);
    }
}
