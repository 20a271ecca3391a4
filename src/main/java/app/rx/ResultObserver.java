/*
 * One observer class that plays the three roles chosen by kind: it passes one value to a
 * ValueObserver, or reports an inner source's outcome to a merging parent. The object itself is an
 * AtomicReference holding the upstream handle, which is set once in onSubscribe. In the
 * single-value role the first terminal signal swaps that handle for DisposalHelper.DISPOSED, and
 * this is how later signals are dropped. In the FlatMappingSubscriber role the parent's own
 * integer is a work-in-progress counter. The thread that moves it from 0 to 1 may emit inline; any
 * other thread queues its work and leaves the rest to drain.
 */
package app.rx;

import app.internal.utils.BackpressureUtil;
import app.internal.utils.ConfigHolder;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.rx2.CompletionObserver;
import app.rx2.OptionalValueObserver;
import app.rx2.ValueEmitter;
import app.rx2.ValueObserver;

import app.disposable.DisposableBag;
import app.disposable.DisposableHandle;

import app.flowables.FlatMappingSubscriber;

import app.rxhelpers.DisposalHelper;

import app.completables.CompletableMerger;

import app.errors.ErrorHelper;
import app.errors.ErrorHolder;

import app.queues.SingleConsumerQueue;

import app.streams.StreamSubscriber;

import app.support.RuntimeHelpers;

// kind 0 emits to a ValueObserver, kind 1 reports to a CompletableMerger,
// any other kind reports to a FlatMappingSubscriber
public final class ResultObserver extends AtomicReference implements ValueEmitter, DisposableHandle, CompletionObserver, OptionalValueObserver {
    public final int kind;
    public final Object downstream;

    public ResultObserver(AtomicInteger parent, int kind) {
        super();
        this.kind = kind;
        this.downstream = parent;
    }

    public ResultObserver(ValueObserver downstream) {
        super();
        this.kind = 0;
        this.downstream = downstream;
    }

    /**
     * Every kind disposes through DisposalHelper on this reference, so the three branches behave
     * the same.
     */
    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                DisposalHelper.dispose(this);
                return;
            case 1:
                DisposalHelper.dispose(this);
                return;
            default:
                DisposalHelper.dispose(this);
                return;
        }
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 1: {
                CompletableMerger merger = (CompletableMerger) downstream;
                // The finished inner source leaves the merger's disposables before the merger is
                // told it completed.
                merger.disposables.remove(this);
                merger.onComplete();
                return;
            }
            default: {
                FlatMappingSubscriber parent = (FlatMappingSubscriber) downstream;
                // As with every inner signal, this observer leaves the parent's set before any
                // counter changes.
                parent.disposables.remove(this);
                int state = parent.get();
                AtomicInteger active = parent.active;
                int maxConcurrency = parent.maxConcurrency;
                // Fast path: only when no thread is draining does this one take the counter from 0
                // to 1 and finish inline. Otherwise it falls to the slow path below.
                if (state == 0) {
                    if (parent.compareAndSet(0, 1)) {
                        // finished is true when this was the last active inner source, e.g. active
                        // going from 1 to 0.
                        boolean finished = active.decrementAndGet() == 0;
                        SingleConsumerQueue queue = (SingleConsumerQueue) parent.queue.get();
                        // The stream ends only when no inner source is active and nothing is left
                        // queued. A non-null result from terminate is then sent as the error
                        // instead of completion.
                        if (finished && (queue == null || queue.isEmpty())) {
                            ErrorHolder errors = parent.errors;
                            Throwable error = ErrorHelper.terminate(errors);
                            StreamSubscriber subscriber = parent.downstream;
                            if (error != null) {
                                subscriber.onError(error);
                                return;
                            }
                            subscriber.onComplete();
                            return;
                        }
                        // With bounded concurrency each finished inner source frees a slot, so one
                        // more upstream item is requested. Integer.MAX_VALUE means unbounded, and
                        // no request is made.
                        if (maxConcurrency != Integer.MAX_VALUE) {
                            parent.upstream.request(1L);
                        }
                        // Releases the counter. If other signals arrived meanwhile, the count
                        // stays above zero and this thread drains them.
                        if (parent.decrementAndGet() == 0) {
                            return;
                        }
                        parent.drainLoop();
                        return;
                    }
                }
                // Slow path: another thread holds the counter, so this one only updates the
                // bookkeeping and lets drain pick up the work.
                active.decrementAndGet();
                if (maxConcurrency != Integer.MAX_VALUE) {
                    parent.upstream.request(1L);
                }
                parent.drain();
                return;
            }
        }
    }

    @Override
    public void onSubscribe(DisposableHandle handle) {
        switch (kind) {
            case 1: {
                // setOnce stores the upstream handle in this reference; both branches run the same
                // logic.
                DisposalHelper.setOnce(this, handle);
                return;
            }
            default: {
                DisposalHelper.setOnce(this, handle);
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            case 0: {
                // The read before getAndSet skips the write when already disposed. getAndSet then
                // lets only one terminal signal through if two race.
                Object current = get();
                DisposalHelper disposed = DisposalHelper.DISPOSED;
                if (current != disposed) {
                    DisposableHandle previous = (DisposableHandle) getAndSet(disposed);
                    if (previous != disposed) {
                        ValueObserver observer = (ValueObserver) downstream;
                        try {
                            // A null value is turned into a NullPointerException delivered as an
                            // error, not a success.
                            if (value == null) {
                                observer.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                            } else {
                                observer.onSuccess(value);
                            }
                        } finally {
                            // The upstream handle is disposed after delivery, even if the
                            // downstream throws.
                            if (previous != null) {
                                previous.dispose();
                            }
                        }
                    }
                }
                return;
            }
            default: {
                FlatMappingSubscriber parent = (FlatMappingSubscriber) downstream;
                parent.disposables.remove(this);
                // Same fast path as onComplete: emit inline only after winning the 0 to 1
                // transition.
                if (parent.get() == 0) {
                    if (parent.compareAndSet(0, 1)) {
                        boolean finished = parent.active.decrementAndGet() == 0;
                        // With demand outstanding the value goes straight downstream. With none it
                        // is queued for the drain loop to emit later.
                        if (parent.requested.get() != 0L) {
                            parent.downstream.onNext(value);
                            SingleConsumerQueue queue = (SingleConsumerQueue) parent.queue.get();
                            if (finished && (queue == null || queue.isEmpty())) {
                                ErrorHolder errors = parent.errors;
                                Throwable error = ErrorHelper.terminate(errors);
                                if (error != null) {
                                    parent.downstream.onError(error);
                                    return;
                                }
                                parent.downstream.onComplete();
                                return;
                            }
                            // Counts the emitted value against the parent's requested amount.
                            BackpressureUtil.produced(parent.requested, 1L);
                            if (parent.maxConcurrency != Integer.MAX_VALUE) {
                                parent.upstream.request(1L);
                            }
                        } else {
                            SingleConsumerQueue queue = parent.getOrCreateQueue();
                            // Offers are synchronized on the queue because several inner sources
                            // may offer at once.
                            synchronized (queue) {
                                queue.offer(value);
                            }
                        }
                        if (parent.decrementAndGet() == 0) {
                            return;
                        }
                        parent.drainLoop();
                        return;
                    }
                }
                // Slow path: queue the value and mark one inner source done. Only the call that
                // moves the counter from 0 runs drainLoop, so a single thread drains.
                SingleConsumerQueue queue = parent.getOrCreateQueue();
                synchronized (queue) {
                    queue.offer(value);
                }
                parent.active.decrementAndGet();
                if (parent.getAndIncrement() != 0) {
                    return;
                }
                parent.drainLoop();
                return;
            }
        }
    }

    public boolean isDisposed() {
        return DisposalHelper.isDisposed((DisposableHandle) get());
    }

    /**
     * Delivers an error to the ValueObserver at most once. It returns false when a terminal signal
     * was already taken, so the caller can send the error elsewhere.
     */
    public boolean tryOnError(Throwable t) {
        Object current = get();
        DisposalHelper disposed = DisposalHelper.DISPOSED;
        if (current != disposed) {
            DisposableHandle previous = (DisposableHandle) getAndSet(disposed);
            if (previous != disposed) {
                try {
                    ((ValueObserver) this.downstream).onError(t);
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onError(Throwable e) {
        switch (kind) {
            case 0: {
                // An error arriving after termination goes to ConfigHolder.onError instead of the
                // downstream.
                if (!tryOnError(e)) {
                    ConfigHolder.onError(e);
                }
                return;
            }
            case 1: {
                CompletableMerger merger = (CompletableMerger) downstream;
                // As on completion, this observer leaves the merger's set before the error is
                // passed on.
                merger.disposables.remove(this);
                merger.onError(e);
                return;
            }
            default: {
                FlatMappingSubscriber parent = (FlatMappingSubscriber) downstream;
                DisposableBag disposables = parent.disposables;
                disposables.remove(this);
                ErrorHolder errors = parent.errors;
                // When addThrowable refuses the error, it goes to ConfigHolder.onError instead of
                // the parent.
                if (ErrorHelper.addThrowable(errors, e)) {
                    // Without delayErrors the first error cancels upstream and disposes every
                    // other inner source. With delayErrors the failed source's slot is refilled,
                    // as on completion.
                    if (!parent.delayErrors) {
                        parent.upstream.cancel();
                        disposables.dispose();
                    } else if (parent.maxConcurrency != Integer.MAX_VALUE) {
                        parent.upstream.request(1L);
                    }
                    // active is decremented in both modes so that drain can tell when every inner
                    // source is done.
                    parent.active.decrementAndGet();
                    parent.drain();
                } else {
                    ConfigHolder.onError(e);
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Kind 0 wraps the inherited text in the class name, e.g. ResultObserver{...}.
                return RuntimeHelpers.concat(ResultObserver.class.getSimpleName(), "{", super.toString(), "}");
            default:
                return super.toString();
        }
    }
}
