/*
 * Wraps a new h and forwards the calls that set a result, set an exception, or attempt an
 * exception to it.
 */
package com.google.android.gms.e;

public final class c<TResult> {
    public final h<TResult> a = new h<TResult>();

    public final void a(Exception exception) {
        this.a.a(exception);
    }

    public final void a(TResult tResult) {
        this.a.a(tResult);
    }

    public final boolean b(Exception exception) {
        return this.a.b(exception);
    }
}
