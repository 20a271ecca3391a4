/*
 * Pairs one executor with one listener, and on each completion call runs an e on that executor
 * unless the listener field is null.
 */
package com.google.android.gms.e;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class d<TResult> implements f<TResult> {
    private final Executor c;
    @GuardedBy(value="mLock")
    a<TResult> b;
    final Object a = new Object();

    public d(Executor executor, a<TResult> onCompleteListener) {
        this.c = executor;
        this.b = onCompleteListener;
    }

    @Override
    public final void a(b<TResult> task) {
        // The listener field is read under lock a because e reads it under the same lock when it
        // runs.
        synchronized (this.a) {
            if (this.b == null) {
                return;
            }
        }
        this.c.execute(new e(this, task));
    }
}
