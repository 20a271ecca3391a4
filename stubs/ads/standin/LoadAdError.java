// Stand-in for Google Mobile Ads (play-services-ads 20+ full-screen ad API; the served 19.0.1 lacks it and no ad
// network is reachable here). A plain stand-in that shows nothing: loads never complete and show does nothing.
package ads.standin;

/** Stands in for com.google.android.gms.ads.LoadAdError. */
public final class LoadAdError {
    public final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
