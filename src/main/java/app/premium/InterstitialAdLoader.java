package app.premium;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.core2.CompatHelper;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

public final class InterstitialAdLoader {
  public final int intervalDays;
  public final P4.q_2 callback;
  public final CompatHelper adRequestFactory;
  public final Context context;
  public static Boolean adsDisabled = false;

  public Z4.a_2 interstitialAd;

  public InterstitialAdLoader(Context context, List<String> ids, int intervalDays,
      CompatHelper adRequestFactory, P4.q_2 callback) {
    this.context = context;
    this.intervalDays = intervalDays;
    this.adRequestFactory = adRequestFactory;
    this.callback = callback;
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    if (prefs.getLong("INTERSTITIAL_TIME_STAMP", 0L) == 0L) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putLong("INTERSTITIAL_TIME_STAMP", System.currentTimeMillis());
      editor.apply();
    }
    if (interstitialAd != null)
      return;
    if (!isExpired(context, intervalDays) || adsDisabled)
      return;
    loadNext(ids.listIterator());
  }

  public static boolean isExpired(Context context, int i) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    long value = prefs.getLong("INTERSTITIAL_TIME_STAMP", 0L);

    long currentTime = System.currentTimeMillis();

    long duration = TimeUnit.MILLISECONDS.convert(i, TimeUnit.DAYS);
    return currentTime > (duration + value);
  }

  public void loadNext(ListIterator iterator) {
    String adId = (String) iterator.next();
    Object[] array = {};
    String message = d1.e_2.h("Loading interstitial ad with id: ", adId);
    oe.c_2.a.a(message, array);

    P4.d_2 adRequest = adRequestFactory.buildSettings();

    InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback(this, iterator);
    Z4.a_2.a(context, adId, adRequest, loadCallback);

  }
}
