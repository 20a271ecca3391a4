/*
 * Holds a one-time outcome, either a result or an exception, guarded by lock a, with c marking
 * completion. Listeners registered through a(Executor, ...) are wrapped in d and queued in g. Each
 * completion path stores its state under the lock and then drains the queue outside it, and a
 * registration after completion drains at once. The a(...) setters call c() before writing, while
 * the b(...) variants return false if already complete and true otherwise.
 */
package com.google.android.gms.e;

import com.google.android.gms.common.internal.q;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class h<TResult>
extends b<TResult> {
    private volatile boolean d;
    @GuardedBy(value="mLock")
    private boolean c;
    @GuardedBy(value="mLock")
    private Exception f;
    private final Object a = new Object();
    private final g<TResult> b;
    @GuardedBy(value="mLock")
    private TResult e;

    h() {
        g<TResult> listenerQueue;
        this.b = listenerQueue = new g<TResult>();
    }

    @GuardedBy(value="mLock")
    private final void c() {
        // Checks, with the message shown, that c is still false.
        q.a(!this.c, "Task is already complete");
    }

    @Override
    public final b<TResult> a(Executor executor, a<TResult> onCompleteListener) {
        g<TResult> listenerQueue = this.b;
        d<TResult> completionDispatcher = new d<TResult>(executor, onCompleteListener);
        synchronized (listenerQueue.a) {
            if (listenerQueue.b == null) {
                listenerQueue.b = new ArrayDeque<f<TResult>>();
            }
            // Queuing before the completion check means a completion racing this call either
            // drains the new dispatcher itself or leaves c true for the drain below.
            listenerQueue.b.add(completionDispatcher);
        }
        Object lock = this.a;
        synchronized (lock) {
            if (!this.c) {
                return this;
            }
        }
        // The task is already complete, so drain now so that the new listener still runs.
        this.b.a(this);
        return this;
    }

    public final void a(Exception exception) {
        q.a(exception, "Exception must not be null");
        Object lock = this.a;
        synchronized (lock) {
            this.c();
            this.c = true;
            this.f = exception;
        }
        // The drain runs after the lock is released.
        this.b.a(this);
    }

    public final void a(TResult tResult) {
        Object lock = this.a;
        synchronized (lock) {
            this.c();
            this.c = true;
            this.e = tResult;
        }
        this.b.a(this);
    }

    @Override
    public final boolean a() {
        Object lock = this.a;
        synchronized (lock) {
            // Counts as successful only when complete with no stored exception and d false, so a
            // null TResult still counts as success.
            if (this.c && !this.d) {
                Exception exception = this.f;
                if (exception == null) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final Exception b() {
        Object lock = this.a;
        synchronized (lock) {
            // Stays null unless an exception-completion path has run.
            return this.f;
        }
    }

    public final boolean b(Exception exception) {
        q.a(exception, "Exception must not be null");
        Object lock = this.a;
        synchronized (lock) {
            // If already complete, returns false and leaves the first outcome in place: b(e1) then
            // b(e2) gives true then false, and b() still returns e1.
            if (this.c) {
                return false;
            }
            this.c = true;
            this.f = exception;
        }
        this.b.a(this);
        return true;
    }

    public final boolean b(TResult tResult) {
        Object lock = this.a;
        synchronized (lock) {
            // Same first-wins rule as the exception variant, so a result cannot replace an earlier
            // exception.
            if (this.c) {
                return false;
            }
            this.c = true;
            this.e = tResult;
        }
        this.b.a(this);
        return true;
    }
}
