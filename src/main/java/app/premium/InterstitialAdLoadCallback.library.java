package app.premium;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the Mobile Ads SDK's
// InterstitialAd.setFullScreenContentCallback body (binder call) that R8 inlined into onAdLoaded; the served library
// runs its own.

import android.os.RemoteException;

import com.google.android.gms.internal.ads.E9_2;
import com.google.android.gms.internal.ads.od_2;

public final class InterstitialAdLoadCallback extends R4.a_2 {

  @Override
  public final void e(Object obj) {
    Z4.a_2 interstitial = (Z4.a_2) obj;

    InterstitialAdLoader iaLoader = loader;
    // The ad is stored before the callback is attached, so it stays stored even if the remote call
    // fails.
    iaLoader.interstitialAd = interstitial;
    P4.q_2 callback = iaLoader.callback;

    E9_2 ad = (E9_2) interstitial;
    try {
      V4.J_2 service = ad.c;
      if (service != null) {
        service.S0(new V4.s_2(callback));
      }
    } catch (RemoteException e) {
      // The failure is logged and dropped, leaving the stored ad without this callback.
      od_2.g("#007 Could not call remote method.", e);
    }
  }
}
