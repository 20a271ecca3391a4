/*
 * Handles the result of loading a rewarded interstitial for an AdRemovalManager. A failure logs
 * the "rewarded_on_failure" event to Timber and to Firebase Analytics, then calls the owner's
 * onUserRewarded. A loaded ad is shown at once in the owner's activity, with a BillingListener of
 * id 3 as its reward callback.
 */
package app.premium;

import android.os.Bundle;

import ads.standin.AdLoadCallback;
import ads.standin.LoadAdError;
import ads.standin.RewardedInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class RewardedInterstitialCallback extends AdLoadCallback<RewardedInterstitialAd> {
  public final AdRemovalManager owner;

  public RewardedInterstitialCallback(AdRemovalManager billingvm) {
    this.owner = billingvm;
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError error) {
    AdRemovalManager viewmodel = owner;
    androidx.appcompat.app.AppCompatActivity context = viewmodel.config.activity;
    String event = "rewarded_on_failure";
    // The bundle stays empty, so the event carries no parameters.
    Bundle params = new Bundle();
    Object[] args = { event, params.toString() };

    timber.log.Timber.d("Track event %s, with params: %s", args);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
    instance.logEvent(event, params);
    // The reward path runs even though no ad was shown.
    viewmodel.onUserRewarded();
  }

  @Override
  public final void onAdLoaded(RewardedInterstitialAd ac) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ac, "rewardedInterstitialAd");

    AdRemovalManager viewmodel = owner;
    RewardedInterstitialAd ad = ac;

    androidx.appcompat.app.AppCompatActivity activity = viewmodel.config.activity;
    BillingListener callback = new BillingListener(viewmodel, 3);
    ad.show(activity, callback);
  }
}
