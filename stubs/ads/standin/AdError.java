// Stand-in for Google Mobile Ads (play-services-ads 20+ full-screen ad API; the served 19.0.1 lacks it and no ad
// network is reachable here).
package ads.standin;

/** Stands in for com.google.android.gms.ads.AdError: an error code and its message. */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Code: " + code + ", Message: " + message;
    }
}
