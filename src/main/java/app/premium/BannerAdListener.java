package app.premium;

import V4.A0_2;
import V4.t0_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.od_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ListIterator;

import app.runnables.SwitchingRunnable;

/**
 * Ad listener in two modes: kind 0 reacts for the banner fragment, kind 1 forwards events to a
 * delegate.
 */
public final class BannerAdListener extends P4.a_2 {
    // 0 = banner fragment listener, 1 = forwarding listener guarded by a lock
    public final int kind;
    public final Object owner;
    public Object payload;
    public final Object lock;

    /**
     * Kind 1: payload holds the delegate, read and called under lock so it can be swapped from
     * other threads.
     */
    public BannerAdListener(A0_2 client) {
        this.kind = 1;
        this.owner = client;
        this.lock = new Object();
    }

    /**
     * Kind 0 reuses lock as the iterator of remaining ad units and payload as the Context.
     */
    public BannerAdListener(BannerAdFragment bannerAdFragment, ListIterator listIterator, Context context) {
        this.kind = 0;
        this.owner = bannerAdFragment;
        this.lock = listIterator;
        this.payload = context;
    }

    @Override
    public void A() {
        switch (this.kind) {
            case 0:
                return;
            default:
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
            case 0:
                Object[] args = new Object[0];
                oe.a_2 logger = oe.c_2.a;
                logger.a("Banner Ad closed", args);
                return;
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
            case 0:
                int code = error.b;
                // Only codes 3 and 9 retry with the next ad unit; the old view is torn down first
                // and the reload is posted.
                if (code == 3 || code == 9) {
                    ListIterator listIterator = (ListIterator) this.lock;
                    if (listIterator.hasNext()) {
                        Object[] retryArgs = new Object[0];
                        oe.c_2.a.a("No fill - try to load another ad", retryArgs);
                        BannerAdFragment bannerAdFragment = (BannerAdFragment) this.owner;
                        bannerAdFragment.bannerView.a();
                        bannerAdFragment.adContainer.removeAllViews();
                        bannerAdFragment.adContainer.post(new SwitchingRunnable(this, 2, listIterator));
                        return;
                    }
                }
                // Retry exhausted or other errors: log, broadcast locally and track the failure.
                String message = "Failed to load banner ad: " + error;
                Object[] failArgs = new Object[0];
                oe.a_2 logger = oe.c_2.a;
                logger.a(message, failArgs);
                Context context = (Context) this.payload;
                I2.c_2.a(context).c(new Intent("ACTION_BANNER_AD_FAILED_TO_LOAD"));
                Object[] trackArgs = new Object[2];
                trackArgs[0] = "ads";
                Bundle bundle = new Bundle();
                bundle.putString("data_type", "banner");
                bundle.putString("value", (String) error.c);
                trackArgs[1] = bundle.toString();
                logger.a("Track event %s, with params: %s", trackArgs);
                cc.k_2.f(context, "context");
                cc.k_2.e(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                cc.k_2.e(instance, "getInstance(...)");
                instance.a(bundle, "ads");
                return;
            default:
                A0_2 client = (A0_2) this.owner;
                a8.f_2 infoHolder = client.c;
                V4.J_2 remote = client.i;
                // Info stays null when there is no remote or the call fails, and the holder is
                // updated either way.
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
                        adListener.b(error);
                    }
                }
                return;
        }
    }

    @Override
    public void g() {
        switch (this.kind) {
            case 0:
                return;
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
            case 0:
                Object[] args = new Object[0];
                oe.a_2 logger = oe.c_2.a;
                logger.a("Banner Ad loaded", args);
                ((BannerAdFragment) this.owner).bannerView.setVisibility(0);
                Context context = (Context) this.payload;
                I2.c_2.a(context).c(new Intent("ACTION_BANNER_AD_LOADED"));
                Object[] trackArgs = new Object[2];
                trackArgs[0] = "ads";
                Bundle bundle = new Bundle();
                bundle.putString("data_type", "banner");
                bundle.putString("result", String.valueOf(0));
                trackArgs[1] = bundle.toString();
                logger.a("Track event %s, with params: %s", trackArgs);
                cc.k_2.f(context, "context");
                cc.k_2.e(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                cc.k_2.e(instance, "getInstance(...)");
                instance.a(bundle, "ads");
                return;
            default:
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
            case 0:
                Object[] args = new Object[0];
                oe.a_2 logger = oe.c_2.a;
                logger.a("Banner Ad opened", args);
                Context context = (Context) this.payload;
                I2.c_2.a(context).c(new Intent("ACTION_BANNER_AD_CLICKED"));
                Object[] trackArgs = new Object[2];
                trackArgs[0] = "ads";
                Bundle bundle = new Bundle();
                bundle.putString("data_type", "banner");
                bundle.putString("value", String.valueOf(0));
                trackArgs[1] = bundle.toString();
                logger.a("Track event %s, with params: %s", trackArgs);
                cc.k_2.f(context, "context");
                cc.k_2.e(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                cc.k_2.e(instance, "getInstance(...)");
                instance.a(bundle, "ads");
                // On open the fragment removes itself, committing the transaction so state loss is
                // allowed.
                BannerAdFragment bannerAdFragment = (BannerAdFragment) this.owner;
                if (bannerAdFragment.bannerView != null) {
                    S1.U_2 fragmentManager = bannerAdFragment.r();
                    fragmentManager.getClass();
                    S1.a_2 transaction = new S1.a_2(fragmentManager);
                    transaction.i(bannerAdFragment);
                    transaction.e(true);
                    return;
                }
                return;
            default:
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
