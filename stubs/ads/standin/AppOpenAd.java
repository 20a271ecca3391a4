// Stand-in for Google Mobile Ads (play-services-ads 20+ full-screen ad API; the served 19.0.1 lacks it and no ad
// network is reachable here). A plain stand-in: a load with an ad unit id completes on the main thread with an ad
// that shows nothing.
package ads.standin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/** Stands in for com.google.android.gms.ads.appopen.AppOpenAd. */
public final class AppOpenAd {
    private AppOpenAd() {
    }

    /** As the SDK: a null ad unit id is refused; otherwise the ad loads. */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<AppOpenAd> callback) {
        if (adUnitId == null) {
            throw new NullPointerException("AdUnitId cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }

    /**
     * Shows nothing; the SDK's ad displays full-screen.
     */
    public void show(Activity activity) {
    }
}
