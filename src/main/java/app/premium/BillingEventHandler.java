/*
 * Routes billing events either to a view whose visibility a VisibilityAnimator controls, or to the
 * main activity, where they become analytics events, paywall calls and updates to the shared
 * premium data. The kind set by the constructor picks the branch in every override, and a callback
 * with no case for a kind does nothing for it. In the view variant, events change the animator's
 * isShown, hasPendingShow and isAttached flags and then call animate, which decides from those
 * flags whether the view appears. In the activity variant, onPricesLoaded and showAdsStatus each
 * rebuild PremiumData from its current value while holding the mediator's lock, then push it
 * through the state holder's stateFlow.
 */
package app.premium;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.filter3.PaywallController;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import com.ralbelix.myheart.MyHeartActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

// Billing callback shared by the premium view animator (kind 0) and the main activity (kind 1)
public final class BillingEventHandler extends app.premium.BillingCallback {
    /**
     * Only the constructors set this, to 0 for the view variant and 1 for the activity variant;
     * switches with a default branch treat any value other than 0 as the activity case.
     */
    public final int kind;

    /**
     * The VisibilityAnimator when kind is 0 and the AdRemovalManager when kind is 1; each branch
     * casts it back to the type it expects.
     */
    public final Object host;
    /**
     * The View (kind 0) or MyHeartActivity (kind 1); it is typed as KeyEvent.Callback because View
     * and Activity both implement that interface, so one field can hold either.
     */
    public final KeyEvent.Callback target;

    /**
     * View variant: only hideView, showView, onBillingSetupFailed, onPricesLoaded and
     * showAdsStatus have a kind 0 branch, so every other callback is ignored for this variant.
     */
    public BillingEventHandler(VisibilityAnimator animator, View view) {
        super();
        this.kind = 0;
        this.host = animator;
        this.target = view;
    }

    /**
     * Activity variant; the manager is read only by showPromoInterstitial, which takes
     * config.promoSku from it.
     */
    public BillingEventHandler(MyHeartActivity activity, app.premium.AdRemovalManager manager) {
        super();
        this.kind = 1;
        this.target = activity;
        this.host = manager;
    }

    /**
     * For the activity, logs a generic purchase event with data_type InApp and a
     * purchase_completed_v2 event tagged inapp, then collapses the ad container.
     */
    @Override
    public void onInAppPurchased() {
        switch (this.kind) {
            case 1:
                // The cast holds because kind 1 is only ever set by the constructor that stores a
                // MyHeartActivity in target.
                MyHeartActivity activity = (MyHeartActivity) this.target;
                // Track purchase event
                Object param = "purchase";
                Bundle purchaseBundle = new Bundle();
                purchaseBundle.putString("data_type", "InApp");
                purchaseBundle.putString("result", "yes");
                // Timber gets the event name and the bundle's toString as vararg format arguments,
                // so the debug log shows the same data that goes to analytics.
                Object[] params = new Object[]{param, purchaseBundle.toString()};
                Timber.d("Track event %s, with params: %s", params);
                // Throws if the activity is null, before analytics is touched; getInstance is then
                // called once for the null check and once more for the event.
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(activity), "getInstance(...)");
                FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
                Intrinsics.checkNotNullExpressionValue(firebase, "getInstance(...)");
                firebase.logEvent("purchase", purchaseBundle);
                // Track purchase completed
                param = "purchase_completed_v2";
                Bundle completedBundle = new Bundle();
                completedBundle.putString("sku_type", "inapp");
                // The from value is whatever tag the activity holds when the purchase completes; a
                // null tag is stored as a null value, not replaced by a default.
                completedBundle.putString("from", activity.getPendingFragmentTag());
                params = new Object[]{param, completedBundle.toString()};
                Timber.d("Track event %s, with params: %s", params);
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(activity), "getInstance(...)");
                FirebaseAnalytics firebase2 = FirebaseAnalytics.getInstance(activity);
                Intrinsics.checkNotNullExpressionValue(firebase2, "getInstance(...)");
                firebase2.logEvent("purchase_completed_v2", completedBundle);

                // Only the one-time purchase collapses the container here; onSubscriptionPurchased
                // logs the same pair of events but leaves the container alone.
                activity.collapseAdContainer();
                break;
            default:
                break;
        }
    }

    /**
     * Same two events as onInAppPurchased, with data_type Subs on the generic event and sku_type
     * sub on the completed event.
     */
    @Override
    public void onSubscriptionPurchased() {
        switch (this.kind) {
            case 1:
                MyHeartActivity activity = (MyHeartActivity) this.target;
                // Track purchase event
                Object param = "purchase";
                Bundle purchaseBundle = new Bundle();
                purchaseBundle.putString("data_type", "Subs");
                purchaseBundle.putString("result", "yes");
                Object[] params = new Object[]{param, purchaseBundle.toString()};
                Timber.d("Track event %s, with params: %s", params);
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(activity), "getInstance(...)");
                FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
                Intrinsics.checkNotNullExpressionValue(firebase, "getInstance(...)");
                firebase.logEvent("purchase", purchaseBundle);
                // Track purchase completed
                param = "purchase_completed_v2";
                Bundle completedBundle = new Bundle();
                completedBundle.putString("sku_type", "sub");
                completedBundle.putString("from", activity.getPendingFragmentTag());
                params = new Object[]{param, completedBundle.toString()};
                Timber.d("Track event %s, with params: %s", params);
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(activity), "getInstance(...)");
                FirebaseAnalytics firebase2 = FirebaseAnalytics.getInstance(activity);
                Intrinsics.checkNotNullExpressionValue(firebase2, "getInstance(...)");
                firebase2.logEvent("purchase_completed_v2", completedBundle);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the static AppOpenAdManager.adsDisabled to true for the activity variant, exactly as
     * setAdsFlag does; nothing in this class sets it back to false.
     */
    @Override
    public void setPromoFlag() {
        switch (this.kind) {
            case 1:
                app.premium.AppOpenAdManager.adsDisabled = true;
                break;
            default:
                break;
        }
    }

    /**
     * Only collapses the activity's ad container; no analytics event is logged on this path.
     */
    @Override
    public void showPurchaseScreen() {
        switch (this.kind) {
            case 1:
                MyHeartActivity activity = (MyHeartActivity) this.target;
                activity.collapseAdContainer();
                break;
            default:
                break;
        }
    }

    @Override
    public void hideView() {
        switch (this.kind) {
            case 0:
                VisibilityAnimator animator = (VisibilityAnimator) this.host;
                // Clearing isAttached first makes animate take its hide path whatever isShown or
                // hasPendingShow say, so the view goes GONE unless it already is.
                animator.isAttached = false;
                View view = (View) this.target;
                animator.animate(view, false);
                break;
            default:
                break;
        }
    }

    /**
     * The view becomes visible only if the animator is also enabled and either isShown or
     * hasPendingShow is true; otherwise animate hides it.
     */
    @Override
    public void showView() {
        switch (this.kind) {
            case 0:
                VisibilityAnimator animator = (VisibilityAnimator) this.host;
                // Must be set before animate runs, since animate reads isAttached to decide
                // between showing and hiding.
                animator.isAttached = true;
                View view = (View) this.target;
                animator.animate(view, true);
                break;
            default:
                break;
        }
    }

    /**
     * The view variant clears both show flags and hides the view; the activity variant logs an
     * analytics error, records a non-fatal exception and may show a Play services error dialog.
     */
    @Override
    public final void onBillingSetupFailed(int responseCode, String debugMessage) {
        // Read once so both branches use the same reference: a View in case 0, the activity in the
        // default branch.
        KeyEvent.Callback callback = this.target;
        switch (this.kind) {
            case 0:
                VisibilityAnimator animator = (VisibilityAnimator) this.host;
                // With both show flags false, later showView calls keep the view hidden until
                // onPricesLoaded or showAdsStatus sets one of them again.
                animator.isShown = false;
                animator.hasPendingShow = false;
                View view = (View) callback;
                animator.animate(view, false);
                break;
            default:
                // Checked only in the activity branch; a null debugMessage throws here, before
                // anything is logged.
                Intrinsics.checkNotNullParameter(debugMessage, "debugMessage");
                // Track purchase error event in analytics
                Object purchaseKey = "purchase";
                Bundle errorBundle = new Bundle();
                errorBundle.putString("result", "error");
                // The numeric response code goes into data_type as text, for example code 3 gives
                // Code: 3.
                errorBundle.putString("data_type", "Code: " + responseCode);
                errorBundle.putString("message", "Failed to setup billing! ");
                Object[] params = new Object[]{purchaseKey, errorBundle.toString()};
                Timber.d("Track event %s, with params: %s", params);
                MyHeartActivity activity = (MyHeartActivity) callback;
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(activity), "getInstance(...)");
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
                Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(...)");
                analytics.logEvent("purchase", errorBundle);
                // Report error to crash reporting service
                StringBuilder errorBuilder = new StringBuilder();
                // For debugMessage Service unavailable and code 3 this builds Failed to setup
                // billing! Service unavailable, :3.
                errorBuilder.append("Failed to setup billing! ");
                errorBuilder.append(debugMessage);
                errorBuilder.append(", :");
                errorBuilder.append(responseCode);
                String errorMessage = errorBuilder.toString();
                Exception exception = new Exception(errorMessage);
                // The exception is created and recorded but never thrown, so the callback carries
                // on to the availability check.
                FirebaseCrashlytics.getInstance().recordException(exception);
                // Check Google Play Services availability and prompt user if necessary
                GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
                Context context = activity;
                // Availability is checked against the version code the client library requires.
                int availability = googleApi.isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                // Null when the system has no installer recorded for this package, which skips the
                // dialog.
                String installerPackage = packageManager.getInstallerPackageName(packageName);
                // The dialog is only considered when the recorded installer equals
                // com.android.vending, compared ignoring case.
                if (installerPackage != null && installerPackage.equalsIgnoreCase("com.android.vending")) {
                    int gpsVersion = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                    int code = availability;
                    // Only these four availability results lead to the dialog; success and any
                    // other code show nothing to the user.
                    if (code == 1 || code == 2 || code == 3 || code == 9) {
                        // 10008 is passed as the request code and the null is the cancel listener;
                        // the boolean that showErrorDialogFragment returns is not used.
                        googleApi.showErrorDialogFragment(activity, availability, 10008, null);
                    }
                }
                break;
        }
    }

    /**
     * Same effect as setPromoFlag: the static adsDisabled flag becomes true.
     */
    @Override
    public void setAdsFlag() {
        switch (this.kind) {
            case 1:
                app.premium.AppOpenAdManager.adsDisabled = true;
                break;
            default:
                break;
        }
    }

    /**
     * Opens the promo paywall as an interstitial unless the default preferences already hold
     * KEY_IS_PROMO_KNOWN as true; a missing key counts as false, so on a fresh install the paywall
     * is shown.
     */
    @Override
    public void showPromoInterstitial() {
        switch (this.kind) {
            case 1:
                MyHeartActivity activity = (MyHeartActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "context");
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                if (!prefs.getBoolean("KEY_IS_PROMO_KNOWN", false)) {
                    PaywallController mediator = activity.getMediator();
                    AdRemovalManager manager = (AdRemovalManager) this.host;
                    // The SKU shown comes from the manager's config, not from the loaded price
                    // list.
                    int promoSku = manager.config.promoSku;
                    mediator.showPaywall(promoSku, "interstitial", false, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Logs an ads event with data_type interstitial for the activity variant; the view variant
     * ignores this call.
     */
    @Override
    public void trackAdsInterstitial() {
        switch (this.kind) {
            case 1:
                String eventName = "ads";
                // bundleOf builds the Bundle from the pair in one step, where other methods use
                // new Bundle and putString.
                Bundle bundle = BundleKt.bundleOf(new Pair<>("data_type", "interstitial"));
                Object[] params = new Object[]{eventName, bundle.toString()};
                Timber.d("Track event %s, with params: %s", params);
                MyHeartActivity activity = (MyHeartActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(activity), "getInstance(...)");
                FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
                Intrinsics.checkNotNullExpressionValue(firebase, "getInstance(...)");
                firebase.logEvent("ads", bundle);
                break;
            default:
                break;
        }
    }

    /**
     * The view variant shows the view only for a non-empty list; the activity variant turns the
     * product list into up to three SkuSettings and publishes a new PremiumData that keeps the
     * current reward settings.
     */
    @Override
    public final void onPricesLoaded(List skuDetailsList) {
        KeyEvent.Callback callback = this.target;
        switch (this.kind) {
            case 0:
                // For an empty list, isShown and the animate argument are both false, so the view
                // hides whatever hasPendingShow says; for a non-empty list it shows if the
                // animator is enabled and attached.
                boolean hasItems = !skuDetailsList.isEmpty();
                VisibilityAnimator animator = (VisibilityAnimator) this.host;
                animator.isShown = hasItems;
                View view = (View) callback;
                boolean isShown = animator.isShown;
                animator.animate(view, isShown);
                break;
            default:
                // A null list leaves the premium data as it was.
                if (skuDetailsList != null) {
                    // toList copies the elements, so the three scans below all run over one fixed
                    // snapshot.
                    List _skuDetailsList = CollectionsKt.toList((Iterable) skuDetailsList);
                    PaywallController mediator = ((MyHeartActivity) callback).getMediator();
                    // showAdsStatus locks the same mediator, so reading the current PremiumData
                    // and publishing the rebuilt one cannot interleave with its update and lose
                    // the other's fields.
                    synchronized (mediator) {
                        PremiumStateHolder stateHolder = mediator.getPremiumDataStream();
                        PremiumData currentData = mediator.getPremiumDataStream().getPremiumData();
                        // Reward settings are carried over unchanged; only the three SKU slots are
                        // rebuilt from the list.
                        app.premium.RewardSettings rewardSettings = currentData.rewardSku;
                        // Stays null if the product is absent or has no one-time offer; the
                        // published data then has no payment SKU even if an earlier load had set
                        // one.
                        SkuSettings paymentSku = null;
                        Iterator iterator = ((Iterable) _skuDetailsList).iterator();
                        Object _skuDetails;
                        // Linear search for the first product whose id equals the one-time product
                        // id; if no element matches, _skuDetails ends up null.
                        do {
                            if (!iterator.hasNext()) {
                                _skuDetails = null;
                                break;
                            }
                            _skuDetails = iterator.next();
                        } while (!Intrinsics.areEqual(((ProductDetails) _skuDetails).getProductId(), "com.ralbelix.myheart.no_advertisements"));
                        ProductDetails skuDetails = (ProductDetails) _skuDetails;
                        if (skuDetails != null) {
                            ProductDetails.OneTimePurchaseOfferDetails offerDetails = skuDetails.getOneTimePurchaseOfferDetails();
                            if (offerDetails != null) {
                                // Prices come in micros, millionths of the currency unit: 4990000
                                // becomes 4.99 after the cast to double and the division.
                                double price = ((double) offerDetails.getPriceAmountMicros()) / 1000000;
                                String currencyCode = offerDetails.getPriceCurrencyCode();
                                Intrinsics.checkNotNullExpressionValue(currencyCode, "getPriceCurrencyCode(...)");
                                PriceDetails details = new PriceDetails(price, currencyCode);
                                // The same five localized strings serve as the feature list for
                                // all three SKUs, resolved through the mediator's activity.
                                Object[] features = new Object[]{mediator.activity.getString(2131952320), mediator.activity.getString(2131952321), mediator.activity.getString(2131951695), mediator.activity.getString(2131951696), mediator.activity.getString(2131951694)};
                                List _features = Arrays.asList(features);
                                Intrinsics.checkNotNullExpressionValue(_features, "asList(...)");
                                paymentSku = new SkuSettings(details, _features);
                            }
                        }
                        // Monthly subscription slot; it stays null unless the product exists and
                        // every level of its offer chain down to a pricing phase is present.
                        SkuSettings subscriptionSku = null;
                        Iterator iterator2 = ((Iterable) _skuDetailsList).iterator();
                        Object _skuDetails2;
                        do {
                            if (!iterator2.hasNext()) {
                                _skuDetails2 = null;
                                break;
                            }
                            _skuDetails2 = iterator2.next();
                        } while (!Intrinsics.areEqual(((ProductDetails) _skuDetails2).getProductId(), "com.ralbelix.myheart.subscription.monthly"));
                        ProductDetails skuDetails2 = (ProductDetails) _skuDetails2;
                        if (skuDetails2 != null) {
                            List offerDetailsList = skuDetails2.getSubscriptionOfferDetails();
                            if (offerDetailsList != null) {
                                // Only the first subscription offer and, below, its first pricing
                                // phase are used; further offers or phases are ignored.
                                ProductDetails.SubscriptionOfferDetails offerDetails = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offerDetailsList);
                                if (offerDetails != null) {
                                    ProductDetails.PricingPhases offerObject = offerDetails.getPricingPhases();
                                    if (offerObject != null) {
                                        List pricingPhases = offerObject.getPricingPhaseList();
                                        if (pricingPhases != null) {
                                            ProductDetails.PricingPhase pricingPhase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(pricingPhases);
                                            if (pricingPhase != null) {
                                                // Same micros conversion as the one-time price, e.g.
                                                // 2990000 gives 2.99.
                                                double price = ((double) pricingPhase.getPriceAmountMicros()) / 1000000;
                                                String currencyCode = pricingPhase.getPriceCurrencyCode();
                                                Intrinsics.checkNotNullExpressionValue(currencyCode, "getPriceCurrencyCode(...)");
                                                PriceDetails details = new PriceDetails(price, currencyCode);
                                                Object[] features2 = new Object[]{mediator.activity.getString(2131952320), mediator.activity.getString(2131952321), mediator.activity.getString(2131951695), mediator.activity.getString(2131951696), mediator.activity.getString(2131951694)};
                                                List _features = Arrays.asList(features2);
                                                Intrinsics.checkNotNullExpressionValue(_features, "asList(...)");
                                                subscriptionSku = new SkuSettings(details, _features);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Yearly subscription slot, resolved through the same first-offer,
                        // first-phase chain as the monthly one.
                        SkuSettings yearSubscriptionSku = null;
                        Iterator iterator3 = ((Iterable) _skuDetailsList).iterator();
                        Object _skuDetails3;
                        do {
                            if (!iterator3.hasNext()) {
                                _skuDetails3 = null;
                                break;
                            }
                            _skuDetails3 = iterator3.next();
                        } while (!Intrinsics.areEqual(((ProductDetails) _skuDetails3).getProductId(), "com.ralbelix.myheart.subscription.yearly"));
                        ProductDetails skuDetails3 = (ProductDetails) _skuDetails3;
                        if (skuDetails3 != null) {
                            List yearlyOfferDetailsList = skuDetails3.getSubscriptionOfferDetails();
                            if (yearlyOfferDetailsList != null) {
                                ProductDetails.SubscriptionOfferDetails yearlyOfferDetails = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(yearlyOfferDetailsList);
                                if (yearlyOfferDetails != null) {
                                    ProductDetails.PricingPhases yearlyOfferObject = yearlyOfferDetails.getPricingPhases();
                                    if (yearlyOfferObject != null) {
                                        List yearlyPricingPhases = yearlyOfferObject.getPricingPhaseList();
                                        if (yearlyPricingPhases != null) {
                                            ProductDetails.PricingPhase yearlyPricingPhase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(yearlyPricingPhases);
                                            if (yearlyPricingPhase != null) {
                                                double price = ((double) yearlyPricingPhase.getPriceAmountMicros()) / 1000000;
                                                String currencyCode = yearlyPricingPhase.getPriceCurrencyCode();
                                                Intrinsics.checkNotNullExpressionValue(currencyCode, "getPriceCurrencyCode(...)");
                                                PriceDetails details = new PriceDetails(price, currencyCode);
                                                Object[] features3 = new Object[]{mediator.activity.getString(2131952320), mediator.activity.getString(2131952321), mediator.activity.getString(2131951695), mediator.activity.getString(2131951696), mediator.activity.getString(2131951694)};
                                                List _features = Arrays.asList(features3);
                                                Intrinsics.checkNotNullExpressionValue(_features, "asList(...)");
                                                yearSubscriptionSku = new SkuSettings(details, _features);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The new snapshot holds the carried-over reward settings plus whichever
                        // SKU settings were found, with null for each product that was missing.
                        PremiumData newData = new PremiumData(rewardSettings, paymentSku, subscriptionSku, yearSubscriptionSku);
                        // Published while the lock is still held, so no other locked update can
                        // slip in between the read and this emit.
                        stateHolder.stateFlow.onNext(newData);
                    }
                }
                break;
        }
    }

    /**
     * Logs purchase with result ACK; BillingListener reaches this through CallbackInvoker.KIND_5
     * after an acknowledge response.
     */
    @Override
    public void trackPurchaseAck() {
        switch (this.kind) {
            case 1:
                String eventName = "purchase";
                Bundle bundle = BundleKt.bundleOf(new Pair<>("result", "ACK"));
                Object[] params = new Object[]{eventName, bundle.toString()};
                Timber.d("Track event %s, with params: %s", params);
                MyHeartActivity activity = (MyHeartActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(activity), "getInstance(...)");
                FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
                Intrinsics.checkNotNullExpressionValue(firebase, "getInstance(...)");
                firebase.logEvent("purchase", bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Logs a purchase error with the response code in data_type, e.g. Code: 7; unlike
     * onBillingSetupFailed, it records no exception and shows no dialog.
     */
    @Override
    public void onPurchaseStartFailed(int responseCode) {
        switch (this.kind) {
            case 1:
                String eventName = "purchase";
                Bundle bundle = BundleKt.bundleOf(new Pair<>("result", "error"));
                bundle.putString("data_type", "Code: " + responseCode);
                bundle.putString("message", "Failed to start purchase!");
                Object[] params = new Object[]{eventName, bundle.toString()};
                Timber.d("Track event %s, with params: %s", params);
                MyHeartActivity activity = (MyHeartActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(activity), "getInstance(...)");
                FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
                Intrinsics.checkNotNullExpressionValue(firebase, "getInstance(...)");
                firebase.logEvent("purchase", bundle);
                break;
            default:
                break;
        }
    }

    /**
     * The view variant marks a pending show and tries to reveal the view; the activity variant
     * replaces the reward settings with a fresh feature list while keeping all three SKU settings.
     */
    @Override
    public final void showAdsStatus() {
        switch (this.kind) {
            case 0:
                VisibilityAnimator animator = (VisibilityAnimator) this.host;
                // hasPendingShow lets the view appear before any price load has set isShown, as
                // long as the animator is enabled and attached.
                animator.hasPendingShow = true;
                View view = (View) this.target;
                animator.animate(view, true);
                break;
            default:
                PaywallController mediator = ((MyHeartActivity) this.target).getMediator();
                // Same lock as onPricesLoaded, so a concurrent price update is not overwritten
                // with older SKU values.
                synchronized (mediator) {
                    PremiumData currentData = mediator.getPremiumDataStream().getPremiumData();
                    SkuSettings paymentSku = currentData.paymentSku;
                    SkuSettings subscriptionSku = currentData.subscriptionSku;
                    SkuSettings yearSubscriptionSku = currentData.yearSubscriptionSku;
                    PremiumStateHolder stateHolder = mediator.getPremiumDataStream();
                    // Four strings, one fewer than each SKU feature list; the reward settings are
                    // rebuilt from them on every call instead of being reused.
                    Object[] features = new Object[]{mediator.activity.getString(2131952320), mediator.activity.getString(2131951695), mediator.activity.getString(2131951696), mediator.activity.getString(2131951694)};
                    List _features = Arrays.asList(features);
                    Intrinsics.checkNotNullExpressionValue(_features, "asList(...)");
                    app.premium.RewardSettings rewardSettings = new RewardSettings(_features);
                    PremiumData newData = new PremiumData(rewardSettings, paymentSku, subscriptionSku, yearSubscriptionSku);
                    stateHolder.stateFlow.onNext(newData);
                }
                break;
        }
    }

    /**
     * Logs purchase with result no for the activity variant.
     */
    @Override
    public void trackPurchaseDeclined() {
        switch (this.kind) {
            case 1:
                String eventName = "purchase";
                Bundle bundle = BundleKt.bundleOf(new Pair<>("result", "no"));
                Object[] params = new Object[]{eventName, bundle.toString()};
                Timber.d("Track event %s, with params: %s", params);
                MyHeartActivity activity = (MyHeartActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(activity), "getInstance(...)");
                FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
                Intrinsics.checkNotNullExpressionValue(firebase, "getInstance(...)");
                firebase.logEvent("purchase", bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Collapses the ad container, the same as showPurchaseScreen, without logging.
     */
    @Override
    public void showRewardScreen() {
        switch (this.kind) {
            case 1:
                MyHeartActivity activity = (MyHeartActivity) this.target;
                activity.collapseAdContainer();
                break;
            default:
                break;
        }
    }

    /**
     * Collapses the ad container first, then logs purchase_completed_v2 with sku_type reward;
     * unlike the in-app and subscription paths, no generic purchase event is logged.
     */
    @Override
    public void trackRewardPurchase() {
        switch (this.kind) {
            case 1:
                MyHeartActivity activity = (MyHeartActivity) this.target;
                activity.collapseAdContainer();
                // Track reward purchase completion
                Object eventName = "purchase_completed_v2";
                Bundle rewardBundle = new Bundle();
                rewardBundle.putString("sku_type", "reward");
                rewardBundle.putString("from", activity.getPendingFragmentTag());
                Object[] params = new Object[]{eventName, rewardBundle.toString()};
                Timber.d("Track event %s, with params: %s", params);
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(activity), "getInstance(...)");
                FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
                Intrinsics.checkNotNullExpressionValue(firebase, "getInstance(...)");
                firebase.logEvent("purchase_completed_v2", rewardBundle);
                break;
            default:
                break;
        }
    }
}
