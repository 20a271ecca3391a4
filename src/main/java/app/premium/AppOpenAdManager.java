/*
 * Keeps at most one app open ad and shows it when the app process comes to the foreground.
 * ProcessLifecycleOwner's ON_START calls onStart, which checks the purchase preference and
 * InterstitialAdLoader.isExpired before calling showAdIfAvailable. Activity callbacks keep
 * currentActivity pointing at the started or resumed activity, which is where the ad is shown.
 * AdLoadCallback fills appOpenAd and loadTime, and AdEventListener clears them and reloads after
 * dismissal.
 */
package app.premium;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.standin.AppOpenAd;

import com.google.android.gms.ads.AdRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;

public final class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it suppresses showing for every instance; it is checked in showAdIfAvailable but
     * not in onStart or loadAd.
     */
    public static boolean adsDisabled = false;
    public final Application application;
    public AppOpenAd appOpenAd = null;
    public AdLoadCallback loadCallback;
    public boolean adClicked = false;
    public Activity currentActivity;
    public long loadTime = 0L;

    public AppOpenAdManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Both registrations happen in the constructor, so one instance should exist per process
        // to avoid duplicate shows.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // A loaded ad is kept for up to four hours
        if (!(appOpenAd != null && new Date().getTime() - loadTime < 14400000L)) {
            // Each request gets its own callback. Its results overwrite appOpenAd when they
            // arrive, not when load is called.
            loadCallback = new AdLoadCallback(this);

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(application, "ca-app-pub-0000000000000000/0000000000", request, loadCallback);
        }
    }

    public final void showAdIfAvailable() {
        if(!PreferenceManager.getDefaultSharedPreferences(application)
                        .getBoolean("KEY_ADS_PURCHASED", false) && !adsDisabled) {
            // The ad is shown only if it is fresh and has not been clicked. Otherwise this path
            // reloads, so the first foregrounding after a cold start usually only loads.
            if(!adClicked && appOpenAd != null && new Date().getTime() - loadTime < 14400000L) {
                appOpenAd.setFullScreenContentCallback(new AdEventListener(0, this));
                appOpenAd.show(currentActivity);
                // InterstitialAdLoader.adsDisabled is set TRUE only when an app open ad was
                // actually shown, and FALSE on every other path through here.
                InterstitialAdLoader.adsDisabled = Boolean.TRUE;
            } else {
                loadAd();
                InterstitialAdLoader.adsDisabled = Boolean.FALSE;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared on any activity's destruction, even one that is not current, until
        // the next start or resume sets it again.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        try {
            if (!PreferenceManager.getDefaultSharedPreferences(application).getBoolean("KEY_ADS_PURCHASED", false)) {
                boolean isExpired = InterstitialAdLoader.isExpired(application, 3);
                if (isExpired) {
                    showAdIfAvailable();
                }
            }
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
