/*
 * Receives the result of an app open ad request and stores the ad and its load time on the owning
 * AppOpenAdManager, so later freshness checks work.
 */
package app.premium;

import ads.standin.AppOpenAd;
import ads.standin.LoadAdError;

import java.util.Date;

public final class AdLoadCallback extends ads.standin.AdLoadCallback<AppOpenAd> {
    public final AppOpenAdManager owner;

    public AdLoadCallback(AppOpenAdManager appOpenAdManager) {
        owner = appOpenAdManager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd obj) {
        AppOpenAdManager appOpenAdManager = owner;
        appOpenAdManager.appOpenAd = obj;
        // Epoch milliseconds, compared against the four-hour limit in loadAd and
        // showAdIfAvailable.
        appOpenAdManager.loadTime = (new Date()).getTime();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
