// Stand-in for Google Mobile Ads (play-services-ads 20+ banner listener; the served 19.0.1 one takes an int error).
package ads.standin;

/** Stands in for com.google.android.gms.ads.AdListener. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
