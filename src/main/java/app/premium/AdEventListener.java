package app.premium;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Wr;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.ra_2;
import com.google.android.gms.internal.ads.xb_2;

/**
 * One listener type shared by three owners: type 0 is the app-open manager, 1 the interstitial
 * controller, any other value a mediation adapter wrapper.
 */
public final class AdEventListener extends P4.q_2 {
    public final Object target;
    public final int type;

    public AdEventListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * The adapter argument is unused; the listener alone is kept.
     */
    public AdEventListener(AbstractAdViewAdapter adapter, a5.j_2 listener) {
        this.type = 2;
        this.target = listener;
    }

    private void ignoreAdError(xb_2 adError) {}

    @Override
    public final void a() {
        int i = type;
        // Clearing the ad and click flag before loadAd ensures a fresh ad is requested instead of
        // the dismissed one being reused.
        if (i == 0) {
            AppOpenAdManager appOpenAdManager = (AppOpenAdManager) target;
            appOpenAdManager.appOpenAd = null;
            appOpenAdManager.adClicked = false;
            appOpenAdManager.loadAd();
        } else if (i == 1) {
            oe.c_2.a.a("Interstitial closed");
            InterstitialAdController notify = (InterstitialAdController) target;
            notify.postToUi(notify.listeners, OnValueChangedListener.AD_CLOSED);
        } else {
            Wr wr = (Wr) target;
            // These calls must run on the main thread; remote failures are logged, not rethrown.
            t5.H_2.e("#008 Must be called on the main UI thread.");
            od_2.b("Adapter called onAdClosed.");
            try {
                ((ra_2) wr.K).c();
            } catch (RemoteException e) {
                od_2.g("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public void c(xb_2 adError) {
        switch (type) {
            case 0:
                break;
            case 1:
                oe.c_2.a.a("Interstitial failed to load: " + adError);
                break;
            default:
                break;
        }
    }

    @Override
    public void d() {
        int i = type;
        if (i == 1) {
            oe.c_2.a.a("Interstitial shown");
            InterstitialAdController notify = (InterstitialAdController) target;
            notify.postToUi(notify.listeners, OnValueChangedListener.AD_SHOWN);
        }
    }

    @Override
    public final void f() {
        int i = type;
        if(i == 0) {
            ((AppOpenAdManager) target).adClicked = true;
        } else if (i == 1) {
            oe.c_2.a.a("Interstitial clicked");
            InterstitialAdController notify = (InterstitialAdController) target;
            notify.postToUi(notify.listeners, OnValueChangedListener.AD_CLICKED);
        } else {
            Wr wr = (Wr) target;
            t5.H_2.e("#008 Must be called on the main UI thread.");
            od_2.b("Adapter called onAdOpened.");
            try {
                ((ra_2) wr.K).p();
            } catch (RemoteException e) {
                od_2.g("#007 Could not call remote method.", e);
            }
        }
    }
}
