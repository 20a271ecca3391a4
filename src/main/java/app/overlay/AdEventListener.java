/*
 * Lifecycle callbacks for an ad: loaded, opened, closed, left the app, failed, or failed with a
 * numeric error.
 */
package app.overlay;

public interface AdEventListener {

    void onAdClosed();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdLoaded();

    void onAdFailed();

    void onAdError(int errorCode);
}
