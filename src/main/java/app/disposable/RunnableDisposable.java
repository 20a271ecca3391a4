/*
 * Holds one resource in the AtomicReference and runs it once on dispose; a null reference means
 * disposed. `type` chooses how it runs. For 0 it is an `a_2` whose failure is rethrown through
 * `f_2.c`, and for any other value it is a plain Runnable. Only type 1 gets the detailed toString.
 */
package app.disposable;

import Gb.f_2;

import rb.a_2;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Object> implements Subscription {
    public final int type;

    public RunnableDisposable(int type, Object resource) {
        super((Object) resource);
        this.type = type;
    }

    @Override
    public final void dispose() {
        Object resource;
        // Reading first skips a write when already disposed; getAndSet then lets only one
        // concurrent caller get the non-null resource, so onDisposed runs at most once.
        if (get() != null && (resource = getAndSet(null)) != null) {
            onDisposed(resource);
        }
    }

    public final boolean isDisposed() {
        return get() == null;
    }

    public final void onDisposed(Object resource) {
        switch (this.type) {
            case 0:
                a_2 action = (a_2) resource;
                try {
                    action.run();
                    return;
                } catch (Throwable th) {
                    throw f_2.c(th);
                }
            default:
                ((Runnable) resource).run();
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                return "RunnableDisposable(disposed=" + isDisposed() + ", " + ((Object) get()) + ")";
            default:
                return super.toString();
        }
    }
}
