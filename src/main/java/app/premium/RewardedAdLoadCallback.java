/*
 * Handles the result of loading a rewarded ad, trying the remaining unit ids in turn. Each failure
 * loads the next id with a fresh request from the owner's cache, using this same callback. When no
 * id is left, KIND_3 is posted to the owner's listeners. A success stores the ad in the owner's
 * interstitialAd field and posts KIND_12.
 */
package app.premium;

import ads.standin.AdLoadCallback;
import ads.standin.LoadAdError;
import ads.standin.RewardedAd;

import timber.log.Timber;

import java.util.Iterator;

public final class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
  public final Iterator remainingIds;
  public final AdRemovalManager owner;

  public RewardedAdLoadCallback(AdRemovalManager billingvm, Iterator remainingIds) {
    this.owner = billingvm;
    this.remainingIds = remainingIds;
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError error) {
    Timber.d("Failed ot load reward " + error);
    AdRemovalManager billingvm = owner;
    Iterator remaining = remainingIds;

    if (remaining.hasNext()) {
      String remainingId = (String) remaining.next();
      Timber.d("Loading next one " + remainingId);
      androidx.appcompat.app.AppCompatActivity activity = billingvm.config.activity;
      com.google.android.gms.ads.AdRequest adRequest = billingvm.cache.build();
      // Passing this keeps the same iterator, so each remaining id is tried once, in order.
      RewardedAd.load(activity, remainingId, adRequest, this);

    } else {
      billingvm.postToUi(billingvm.listeners, CallbackInvoker.KIND_3);
    }

    // The owner's ad is cleared after every failure, including one that goes on to start another
    // load.
    billingvm.interstitialAd = null;
  }

  @Override
  public final void onAdLoaded(RewardedAd rewardedAd) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");

    AdRemovalManager viewModel = owner;
    viewModel.interstitialAd = rewardedAd;
    Timber.d("Reward loaded");
    viewModel.postToUi(viewModel.listeners, CallbackInvoker.KIND_12);
  }
}
