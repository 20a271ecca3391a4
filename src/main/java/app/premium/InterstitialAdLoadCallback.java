/*
 * Receives the result of one interstitial load for an InterstitialAdLoader. On success it stores
 * the ad on the loader. On failure it either asks the loader to load the next id from the shared
 * iterator or clears the loader's ad.
 */
package app.premium;

import ads.standin.AdLoadCallback;
import ads.standin.FullScreenContentCallback;
import ads.standin.InterstitialAd;
import ads.standin.LoadAdError;

import timber.log.Timber;

import java.util.ListIterator;

public final class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
  public final InterstitialAdLoader loader;
  public final ListIterator iterator;

  public InterstitialAdLoadCallback(InterstitialAdLoader iaLoader, ListIterator iterator) {
    this.loader = iaLoader;
    this.iterator = iterator;
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError innerAdError) {

    int code = innerAdError.getCode();

    InterstitialAdLoader iaLoader = loader;
    // Only codes 3 and 9 move on to another id, and only while the iterator has one left. The ids
    // are therefore tried in list order, each at most once. For example, with ids [a, b], code 3
    // on a loads b, and code 3 on b ends up in the else branch.
    if ((code == 3 || code == 9) && iterator.hasNext()) {
      Object[] noArgs = {};
      Timber.d("No fill - try to load another ad", noArgs);
      iaLoader.loadNext(iterator);

    } else {
      String message = "Interstitial error: " + code;
      Object[] array = {};

      Timber.d(message, array);
      // After a final failure the loader has no ad to show.
      iaLoader.interstitialAd = null;

    }
  }

  @Override
  public final void onAdLoaded(InterstitialAd interstitial) {
    InterstitialAdLoader iaLoader = loader;
    iaLoader.interstitialAd = interstitial;
    FullScreenContentCallback callback = iaLoader.callback;
    // The loader's full-screen callback is attached here, when the ad arrives, so it is in place
    // before the ad is shown.
    interstitial.setFullScreenContentCallback(callback);
  }
}
