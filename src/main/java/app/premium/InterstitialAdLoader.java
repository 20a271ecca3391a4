/*
 * Loads at most one interstitial ad from an ordered list of ad unit ids and keeps it in
 * interstitialAd. The constructor records a first-seen time in the default shared preferences. It
 * starts loading only when that time is more than intervalDays old and adsDisabled is false.
 * InterstitialAdLoadCallback then stores the ad, or calls loadNext again with the same iterator,
 * or clears the ad. adsDisabled and isShowing are static and shared by every loader.
 */
package app.premium;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ads.standin.FullScreenContentCallback;
import ads.standin.InterstitialAd;

import com.google.android.gms.ads.AdRequest;

import timber.log.Timber;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

public final class InterstitialAdLoader {
  public final int intervalDays;
  public final FullScreenContentCallback callback;
  public final AdRequest.Builder adRequestFactory;
  public final Context context;
  public static Boolean adsDisabled = false;

  public InterstitialAd interstitialAd;
  // Read by AdRemovalManager.showRewardedAd: when the ad was loaded and for how long it stays valid
  public long loadTime, expiration;
  public static boolean isShowing;

  public InterstitialAdLoader(Context context, List<String> ids, int intervalDays,
      AdRequest.Builder adRequestFactory, FullScreenContentCallback callback) {
    this.context = context;
    this.intervalDays = intervalDays;
    this.adRequestFactory = adRequestFactory;
    this.callback = callback;
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    // The stamp is written only when none is stored, so the interval counts from the first
    // construction.
    if (prefs.getLong("INTERSTITIAL_TIME_STAMP", 0L) == 0L) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putLong("INTERSTITIAL_TIME_STAMP", System.currentTimeMillis());
      editor.apply();
    }
    if (interstitialAd != null)
      return;
    // On a first run the stamp was just written, so nothing loads until intervalDays have passed
    // since then.
    if (!isExpired(context, intervalDays) || adsDisabled)
      return;
    loadNext(ids.listIterator());
  }

  public static boolean isExpired(Context context, int i) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    long value = prefs.getLong("INTERSTITIAL_TIME_STAMP", 0L);

    long currentTime = System.currentTimeMillis();

    long duration = TimeUnit.MILLISECONDS.convert(i, TimeUnit.DAYS);
    // Example: i = 2 converts to 172,800,000 ms, so a stamp t counts as expired only once the
    // current time exceeds t + 172,800,000.
    return currentTime > (duration + value);
  }

  public static boolean isValid(long loadTime, long expiration) {
    // Example: with loadTime 1,000 and expiration 500, the result is true up to time 1,499 and
    // false from 1,500 on.
    return System.currentTimeMillis() - loadTime < expiration;
  }

  public void loadNext(ListIterator iterator) {
    // An exhausted iterator throws NoSuchElementException here. That includes an empty ids list
    // passed to the constructor.
    String adId = (String) iterator.next();
    Object[] array = {};
    String message = "Loading interstitial ad with id: " + adId;
    Timber.d(message, array);

    AdRequest adRequest = adRequestFactory.build();

    // The same iterator goes to the callback, so a retry resumes after this id.
    InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback(this, iterator);
    InterstitialAd.load(context, adId, adRequest, loadCallback);

  }
}
