/*
 * Drains the dispatcher queue, which h creates on first registration, handing one task to each
 * dispatcher in FIFO order.
 */
package com.google.android.gms.e;

import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class g<TResult> {
    @GuardedBy(value="mLock")
    private boolean c;
    @GuardedBy(value="mLock")
    Queue<f<TResult>> b;
    final Object a = new Object();

    public final void a(b<TResult> task) {
        Object lock = this.a;
        synchronized (lock) {
            if (this.b == null) {
                return;
            }
            // Flag c marks a drain already in progress, so a second caller returns at once and the
            // running loop picks up its entries.
            if (this.c) {
                return;
            }
            this.c = true;
        }
        do {
            f<TResult> dispatcher;
            Object pollLock = this.a;
            synchronized (pollLock) {
                // Polling removes each dispatcher, so it receives the task at most once.
                dispatcher = this.b.poll();
                if (dispatcher == null) {
                    this.c = false;
                    return;
                }
            }
            // This call runs outside the lock.
            dispatcher.a(task);
        } while (true);
    }
}
