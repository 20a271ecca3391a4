/*
 * Relays ad-listener callbacks from a wrapped client to a second listener of the same base type,
 * held in payload. Each callback reads payload while holding lock and forwards the call only when
 * payload is set. Before forwarding, b and h first fetch info from the client's remote end and
 * pass it to the client's holder through V. Each switch has only a default branch, so every method
 * takes the same path whatever kind holds.
 */
package app.premium;

// Left out of the build (excluded-sources.txt): the Mobile Ads SDK's forwarding ad listener (kind 1: the ad manager
// client's listener wrapper, V4.A0_2) that R8 merged into BannerAdListener, verbatim from the first commit; the
// banner fragment's listener (kind 0) stays in BannerAdListener.java.

import V4.A0_2;
import V4.t0_2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.od_2;

public final class BannerAdListener extends P4.a_2 {
    /**
     * kind is fixed at 1 here, and lock is a new object for each instance, so the synchronized
     * blocks below only exclude other code that uses this same instance's lock.
     */
    public BannerAdListener(A0_2 client) {
        this.kind = 1;
        this.owner = client;
        this.lock = new Object();
    }


    @Override
    public void A() {
        switch (this.kind) {
            default:
                // payload is read inside the lock so that the read is ordered with any other code
                // that synchronizes on lock. A null payload makes the callback do nothing.
                synchronized (this.lock) {
                    P4.a_2 adListener = (P4.a_2) this.payload;
                    if (adListener != null) {
                        adListener.A();
                    }
                }
                return;
        }
    }

    @Override
    public final void a() {
        switch (this.kind) {
            default:
                synchronized (this.lock) {
                    P4.a_2 adListener = (P4.a_2) this.payload;
                    if (adListener != null) {
                        adListener.a();
                    }
                }
                return;
        }
    }

    @Override
    public final void b(P4.i error) {
        switch (this.kind) {
            default:
                A0_2 client = (A0_2) this.owner;
                a8.f_2 infoHolder = client.c;
                V4.J_2 remote = client.i;
                t0_2 info = null;
                // info stays null when the client has no remote end or when m() throws
                // RemoteException. In either case the failure is only logged, and the method
                // carries on.
                if (remote != null) {
                    try {
                        // lets the compiler accept the RemoteException handler
                        if (false) {
                            throw (RemoteException) null;
                        }
                        info = remote.m();
                    } catch (RemoteException e) {
                        od_2.g("#007 Could not call remote method.", e);
                    }
                }
                // V is called even when info is null, and it runs before the event is forwarded to
                // payload.
                infoHolder.V(info);
                synchronized (this.lock) {
                    P4.a_2 adListener = (P4.a_2) this.payload;
                    if (adListener != null) {
                        adListener.b(error);
                    }
                }
                return;
        }
    }

    @Override
    public void g() {
        switch (this.kind) {
            default:
                synchronized (this.lock) {
                    P4.a_2 adListener = (P4.a_2) this.payload;
                    if (adListener != null) {
                        adListener.g();
                    }
                }
                return;
        }
    }

    @Override
    public final void h() {
        switch (this.kind) {
            default:
                // Same path as b: the client's info is refreshed before the listener hears the
                // event.
                A0_2 client = (A0_2) this.owner;
                a8.f_2 infoHolder = client.c;
                V4.J_2 remote = client.i;
                t0_2 info = null;
                if (remote != null) {
                    try {
                        // lets the compiler accept the RemoteException handler
                        if (false) {
                            throw (RemoteException) null;
                        }
                        info = remote.m();
                    } catch (RemoteException e) {
                        od_2.g("#007 Could not call remote method.", e);
                    }
                }
                infoHolder.V(info);
                synchronized (this.lock) {
                    P4.a_2 adListener = (P4.a_2) this.payload;
                    if (adListener != null) {
                        adListener.h();
                    }
                }
                return;
        }
    }

    @Override
    public final void i() {
        switch (this.kind) {
            default:
                // A plain relay with no client work, like A, a and g.
                synchronized (this.lock) {
                    P4.a_2 adListener = (P4.a_2) this.payload;
                    if (adListener != null) {
                        adListener.i();
                    }
                }
                return;
        }
    }
}
