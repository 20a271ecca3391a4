// Stand-in for Google Mobile Ads (play-services-ads 20+ full-screen ad API; the served 19.0.1 lacks it and no ad
// network is reachable here). A plain stand-in that shows nothing: loads never complete and show does nothing.
package ads.standin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** Stands in for com.google.android.gms.ads.rewarded.RewardedAd. */
public final class RewardedAd {
    private RewardedAd() {
    }

    /** No ad network here: nothing is loaded and the callback is never called. */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<RewardedAd> callback) {
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
    }
}
