// Stand-in for Google Mobile Ads (play-services-ads 20+ full-screen ad API; the served 19.0.1 lacks it and no ad
// network is reachable here). A plain stand-in: a load with an ad unit id completes on the main thread with an ad
// that shows nothing; the viewer earns its reward only when a test calls earnReward().
package ads.standin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/** Stands in for com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd. */
public final class RewardedInterstitialAd {
    private static RewardedInterstitialAd shown;

    private final String adUnitId;
    private OnUserEarnedRewardListener rewardListener;

    private RewardedInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** As the SDK: a null ad unit id is refused; otherwise the ad loads. */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<RewardedInterstitialAd> callback) {
        if (adUnitId == null) {
            throw new NullPointerException("AdUnitId cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedInterstitialAd(adUnitId)));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        rewardListener = listener;
        shown = this;
    }

    /** Test-only: the viewer of the ad on screen watches it to the end and earns its reward. */
    public static void earnReward() {
        RewardedInterstitialAd ad = shown;
        shown = null;
        if (ad != null) {
            ad.rewardListener.onUserEarnedReward();
        }
    }
}
