package app.premium;

import com.google.android.gms.internal.ads.G5_2;

import java.util.Date;

/**
 * Stores a loaded app-open ad on its manager and stamps the load time used for the four-hour
 * expiry.
 */
public final class AdLoadCallback extends R4.a_2 {
    public final AppOpenAdManager owner;

    public AdLoadCallback(AppOpenAdManager appOpenAdManager) {
        owner = appOpenAdManager;
    }

    @Override
    public final void e(Object obj) {
        AppOpenAdManager appOpenAdManager = owner;
        appOpenAdManager.appOpenAd = (G5_2) obj;
        appOpenAdManager.loadTime = (new Date()).getTime();
    }

    @Override
    public final void b(P4.i loadAdError) {
    }
}
