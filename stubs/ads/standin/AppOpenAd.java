// Stand-in for Google Mobile Ads (play-services-ads 20+ full-screen ad API; the served 19.0.1 lacks it and no ad
// network is reachable here). A plain stand-in that shows nothing: loads never complete and show does nothing.
package ads.standin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** Stands in for com.google.android.gms.ads.appopen.AppOpenAd. */
public final class AppOpenAd {
    private AppOpenAd() {
    }

    /** No ad network here: nothing is loaded and the callback is never called. */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<AppOpenAd> callback) {
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }

    public void show(Activity activity) {
    }
}
