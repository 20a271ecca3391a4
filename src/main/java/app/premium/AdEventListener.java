/*
 * Routes full-screen ad callbacks by a type code: type 0 treats target as an AppOpenAdManager, and
 * type 1 treats it as an AdRemovalManager. For type 0 it tracks clicks and, on dismissal, clears
 * the shown ad and starts loading the next one. For type 1 it logs each event and, except for show
 * failures, passes the manager's listeners and a CallbackInvoker kind to postToUi.
 */
package app.premium;

import ads.standin.AdError;
import ads.standin.FullScreenContentCallback;

import timber.log.Timber;

public final class AdEventListener extends FullScreenContentCallback {
    /**
     * The object's class must match type; otherwise the first callback that casts it throws
     * ClassCastException.
     */
    public final Object target;
    public final int type;

    public AdEventListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = type;
        if (i == 0) {
            AppOpenAdManager appOpenAdManager = (AppOpenAdManager) target;
            // Clearing the ad before loadAd makes loadAd's freshness check fail, so it always
            // requests a new ad here.
            appOpenAdManager.appOpenAd = null;
            appOpenAdManager.adClicked = false;
            appOpenAdManager.loadAd();
        } else if (i == 1) {
            Timber.d("Interstitial closed");
            AdRemovalManager notify = (AdRemovalManager) target;
            notify.postToUi(notify.listeners, CallbackInvoker.KIND_9);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show changes no state, so for type 0 appOpenAd stays set and a later show can
        // retry it.
        switch (type) {
            case 0:
                break;
            case 1:
                Timber.d("Interstitial failed to load: " + adError);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdImpression() {
        int i = type;
        if (i == 1) {
            Timber.d("Interstitial shown");
            AdRemovalManager notify = (AdRemovalManager) target;
            notify.postToUi(notify.listeners, CallbackInvoker.KIND_10);
        }
    }

    @Override
    public final void onAdClicked() {
        int i = type;
        if(i == 0) {
            ((AppOpenAdManager) target).adClicked = true;
        } else if (i == 1) {
            Timber.d("Interstitial clicked");
            AdRemovalManager notify = (AdRemovalManager) target;
            notify.postToUi(notify.listeners, CallbackInvoker.KIND_1);
        }
    }
}
