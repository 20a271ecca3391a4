/*
 * Shows an AdMob interstitial only after a waiting period has passed since the first time any
 * helper was built on the device. The constructor reads or records that first timestamp in default
 * shared preferences and creates the ad object only once unlocked. loadInterstitial requests an ad
 * with this object as listener, and onAdLoaded hands the helper to the InterstitialListener, which
 * then calls show(). A static flag set by show() lets instances built with loadOnce skip later
 * loads.
 */
package com.ralbelix.extras.utils.advertisements;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialHelper extends AdListener implements InterstitialHandle {
    public static interface InterstitialListener {
        void onInterstitialReady(InterstitialHandle handle);
    }


    /**
     * Preference key holding the millisecond time of the first construction; a stored 0 reads as
     * not yet recorded.
     */
    private static final String TIME_STAMP = "INTERSTITIAL_TIME_STAMP";
    /**
     * Shared by all instances; set once an interstitial has been shown.
     */
    private static boolean WAS_LOADED = false;

    private InterstitialAd interstitial;
    private String adId;
    private boolean loadOnce;
    private InterstitialListener listener;
    /**
     * False on the first run and until the delay expires; while false, interstitial stays null and
     * the other methods do nothing.
     */
    private boolean isUnlocked = false;

    public InterstitialHelper(Activity activity, String unitId, boolean loadOnce, int daysToUnlock, InterstitialListener listener) {
        this.adId = unitId;
        this.loadOnce = loadOnce;
        this.listener = listener;
        this.validateTimeDelayLock(activity, daysToUnlock);

        if(isUnlocked){
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(adId);
        }
    }

    private void validateTimeDelayLock(Activity activity, int daysToUnlock){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        long storedTime = preferences.getLong(TIME_STAMP, 0);
        long now = System.currentTimeMillis();
        if(storedTime == 0) {
            // first run of unlocking interstitials - store timestamp
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(TIME_STAMP,now);
            editor.commit();
        } else { // check if timestap has expired
            // The long literals keep the product in long arithmetic; for example, 3 days gives 3 *
            // 24 * 60 * 60 * 1000 = 259,200,000 ms.
            long millisToUnlock = (daysToUnlock * 24L * 60L * 60L * 1000L);
            if(now > (storedTime + millisToUnlock)) {
                isUnlocked = true;
            }
        }
    }

    public void loadInterstitial(){
        if(interstitial != null && isUnlocked) {
            // With loadOnce, no request is made once any instance has called show() while
            // unlocked.
            if(!WAS_LOADED || !loadOnce) {
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B9F70D14D53AC7FAD3C897ACB5A30AF8").build();
                interstitial.setAdListener(this);
                interstitial.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        listener.onInterstitialReady(this);
    }

    @Override
    public boolean show() {
        if (isUnlocked) {
            // Set before the isLoaded check, so a call with no ready ad still counts for loadOnce.
            WAS_LOADED = true;
            if (interstitial.isLoaded()) {
                interstitial.show();
                return true;
            }

        }
        return false;
    }

}
