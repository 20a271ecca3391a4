/*
 * Subscribes to an upstream single once and replays its one result to every subscriber, whether it
 * came before or after. Subscribers sit in a copy-on-write array inside an atomic reference. The
 * first successful add subscribes upstream. When the result arrives it is stored and the array is
 * swapped for the TERMINATED marker, so anyone arriving later reads the stored value or error.
 * Each subscriber's DisposableSubscription points back here so that disposing it removes it from
 * the array.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.disposable.DisposableHandle;

import app.rx2.AsyncSingle;
import app.rx2.ValueObserver;

public final class CachedValueSource extends AsyncSingle implements ValueObserver {
    /**
     * EMPTY and TERMINATED are both zero-length and are told apart only by identity. TERMINATED
     * means a result has arrived.
     */
    public static final DisposableSubscription[] EMPTY = new DisposableSubscription[0];
    public static final DisposableSubscription[] TERMINATED = new DisposableSubscription[0];
    public Object value;
    public Throwable error;
    public final AsyncSingle source;
    public final AtomicInteger wip;
    public final AtomicReference observers;

    public CachedValueSource(UpstreamSingle source) {
        this.source = source;
        this.wip = new AtomicInteger();
        this.observers = new AtomicReference<>(EMPTY);
    }

    @Override
    public final void onSubscribe(DisposableHandle handle) {
    }

    @Override
    public final void onSuccess(Object any) {
        // The value is written before the atomic swap, so a subscriber that then reads TERMINATED
        // also sees the value.
        this.value = any;
        DisposableSubscription[] observers = (DisposableSubscription[]) this.observers.getAndSet(TERMINATED);
        for (DisposableSubscription observer : observers) {
            // A subscriber that disposed but has not been removed yet is skipped.
            if (!observer.get()) {
                observer.downstream.onSuccess(any);
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        // The error is stored before the swap, for the same reason as the value on success.
        this.error = e;
        DisposableSubscription[] observers = (DisposableSubscription[]) this.observers.getAndSet(TERMINATED);
        for (DisposableSubscription observer : observers) {
            if (!observer.get()) {
                observer.downstream.onError(e);
            }
        }
    }

    @Override
    public final void subscribeInternal(ValueObserver downstream) {
        DisposableSubscription subscription;
        subscription = new DisposableSubscription(downstream, this);
        downstream.onSubscribe(subscription);
        while (true) {
            DisposableSubscription[] current = (DisposableSubscription[]) this.observers.get();
            // late subscribers get the cached result right away
            if (current == TERMINATED) {
                // A non-null stored error means failure. Otherwise the stored value is delivered
                // as a success, even when that value is null.
                Throwable ex = this.error;
                if (ex != null) {
                    downstream.onError(ex);
                    return;
                } else {
                    downstream.onSuccess(this.value);
                    return;
                }
            }
            int len = current.length;
            // The new array is one slot longer, e.g. two subscribers become a three-slot array
            // with the newcomer last.
            DisposableSubscription[] next = new DisposableSubscription[len + 1];
            System.arraycopy(current, 0, next, 0, len);
            next[len] = subscription;
            AtomicReference ar = this.observers;
            do {
                // The inner loop only retries while the array is unchanged. If another thread
                // swapped it, the outer loop rebuilds from the fresh array.
                if (ar.compareAndSet(current, next)) {
                    // The subscriber may have disposed between onSubscribe and the add. Removing
                    // it here keeps it from receiving the result.
                    if (subscription.get()) {
                        removeSubscriber(subscription);
                    }
                    // Only the first subscriber added triggers the upstream subscription; later
                    // increments just count.
                    if (this.wip.getAndIncrement() == 0) {
                        this.source.subscribe(this);
                    }
                    return;
                }

            } while (ar.get() == current);
        }
    }

    public final void removeSubscriber(DisposableSubscription subscription) {
        while (true) {
            DisposableSubscription[] current = (DisposableSubscription[]) this.observers.get();
            int len = current.length;
            // Length zero covers both no subscribers and TERMINATED, so a removal after the result
            // does nothing.
            if (len == 0) {
                return;
            }
            int j = -1;
            for (int i = 0; i < len; i++) {
                if (current[i] == subscription) {
                    j = i;
                    break;
                }
            }
            if (j < 0) {
                return;
            }
            DisposableSubscription[] next;
            // Removing the last subscriber reuses the shared EMPTY array instead of allocating a
            // new one.
            if (len == 1) {
                next = EMPTY;
            } else {
                next = new DisposableSubscription[len - 1];
                // Copies around index j, e.g. removing index 1 of 3 keeps slot 0 and moves slot 2
                // into slot 1.
                System.arraycopy(current, 0, next, 0, j);
                System.arraycopy(current, j + 1, next, j, len - j - 1);
            }
            AtomicReference ar = this.observers;
            do {
                if (ar.compareAndSet(current, next)) {
                    return;
                }
            } while (ar.get() == current);
        }
    }
}
