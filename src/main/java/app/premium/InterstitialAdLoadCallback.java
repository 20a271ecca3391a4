package app.premium;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.E9_2;
import com.google.android.gms.internal.ads.od_2;

import java.util.ListIterator;

public final class InterstitialAdLoadCallback extends R4.a_2 {
  public final InterstitialAdLoader loader;
  public final ListIterator iterator;

  public InterstitialAdLoadCallback(InterstitialAdLoader iaLoader, ListIterator iterator) {
    this.loader = iaLoader;
    this.iterator = iterator;
  }

  @Override
  public final void b(P4.i innerAdError) {

    int code = innerAdError.b;

    InterstitialAdLoader iaLoader = loader;
    if ((code == 3 || code == 9) && iterator.hasNext()) {
      Object[] noArgs = {};
      oe.c_2.a.a("No fill - try to load another ad", noArgs);
      iaLoader.loadNext(iterator);

    } else {
      String message = d1.e_2.g(code, "Interstitial error: ");
      Object[] array = {};

      oe.c_2.a.a(message, array);
      iaLoader.interstitialAd = null;

    }
  }

  @Override
  public final void e(Object obj) {
    Z4.a_2 interstitial = (Z4.a_2) obj;

    InterstitialAdLoader iaLoader = loader;
    iaLoader.interstitialAd = interstitial;
    P4.q_2 callback = iaLoader.callback;

    E9_2 ad = (E9_2) interstitial;
    try {
      V4.J_2 service = ad.c;
      if (service != null) {
        service.S0(new V4.s_2(callback));
      }
    } catch (RemoteException e) {
      od_2.g("#007 Could not call remote method.", e);
    }
  }
}
