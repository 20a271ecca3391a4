package app.premium;

import java.util.List;

/**
 * Listener of AdRemovalManager (the billing view model): it calls these on every listener in its set. Each
 * listener overrides the events it cares about; the rest do nothing.
 */
public abstract class BillingCallback {

    /**
     * Every method has an empty body, so adding an event here leaves existing subclasses compiling
     * and unchanged.
     */
    public void onInAppPurchased() {
    }

    public void onSubscriptionPurchased() {
    }

    public void setPromoFlag() {
    }

    public void showPurchaseScreen() {
    }

    public void hideView() {
    }

    public void showView() {
    }

    public void onBillingSetupFailed(int responseCode, String debugMessage) {
    }

    public void setAdsFlag() {
    }

    public void showPromoInterstitial() {
    }

    public void trackAdsInterstitial() {
    }

    /** The product details the billing client returned (com.android.billingclient.api.ProductDetails). */
    public void onPricesLoaded(List skuDetailsList) {
    }

    public void trackPurchaseAck() {
    }

    /**
     * responseCode is passed through as given; overrides must handle any value.
     */
    public void onPurchaseStartFailed(int responseCode) {
    }

    public void showAdsStatus() {
    }

    public void trackPurchaseDeclined() {
    }

    public void showRewardScreen() {
    }

    public void trackRewardPurchase() {
    }
}
