/*
 * Runnable that, once the executor runs it, passes the task to the dispatcher's listener after
 * rechecking under the dispatcher's lock that the listener field is still non-null.
 */
package com.google.android.gms.e;

final class e
implements Runnable {
    private final d b;
    private final b a;

    e(d completionDispatcher, b task) {
        this.b = completionDispatcher;
        this.a = task;
    }

    @Override
    public final void run() {
        d completionDispatcher = this.b;
        synchronized (completionDispatcher.a) {
            if (this.b.b != null) {
                this.b.b.a(this.a);
            }
            return;
        }
    }
}
