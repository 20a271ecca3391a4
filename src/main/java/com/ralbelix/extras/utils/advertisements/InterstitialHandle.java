package com.ralbelix.extras.utils.advertisements;

/**
 * Ad Interstitial abstraction, use show() to display ready ad.
 */
public interface InterstitialHandle {
    /**
     * Returns true only when an ad was actually displayed.
     */
    boolean show();
}
