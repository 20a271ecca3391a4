package app.premium;

// Left out of the build (excluded-sources.txt): the Mobile Ads SDK's mediation-adapter full-screen callback (type 2,
// AbstractAdViewAdapter's listener over the adapter wrapper Wr) that R8 merged into AdEventListener, verbatim from the
// first commit; the app-open (type 0) and interstitial (type 1) callbacks stay in AdEventListener.java.

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Wr;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.ra_2;
import com.google.android.gms.internal.ads.xb_2;

/**
 * Forwards full-screen ad events to the adapter wrapper's listener. The constructor here always
 * sets type 2, and only type 2 acts in a() and f(); types 0 and 1 fall through and do nothing.
 */
public final class AdEventListener extends P4.q_2 {
    /**
     * The adapter argument is unused; the listener alone is kept.
     */
    public AdEventListener(AbstractAdViewAdapter adapter, a5.j_2 listener) {
        this.type = 2;
        this.target = listener;
    }

    private void ignoreAdError(xb_2 adError) {}

    /**
     * Ad closed: calls c() on the wrapper's listener, for type 2 only.
     */
    @Override
    public final void a() {
        int i = type;
        if (i == 0 || i == 1) {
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

    /**
     * Ad opened: the same path as a(), but it calls p() on the wrapper's listener instead of c().
     */
    @Override
    public final void f() {
        int i = type;
        if (i == 0 || i == 1) {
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
