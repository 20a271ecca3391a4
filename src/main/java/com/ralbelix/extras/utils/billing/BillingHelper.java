/*
 * Wraps IabHelper for a single remove-ads product described by IBillingInfo. setup starts the
 * billing service and, on success, queries the inventory and reports through BillingListener
 * whether a purchase of the SKU exists. purchaseAdsRemover launches the purchase flow, whose
 * result arrives only after the hosting activity forwards its activity result to
 * handleActivityResult. The purchase state can also be cached as a boolean in default shared
 * preferences through the static isPurchased and setPurchased, independent of any instance.
 * onDestroy disposes and nulls the IabHelper; after that, isBillingAvailable and
 * handleActivityResult return false because the resulting exception is caught.
 */
package com.ralbelix.extras.utils.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.ralbelix.extras.analytics.AnalyticsApplication;

public class BillingHelper {
    public static interface BillingListener {
        public void onAdsPurchased();
        public void onAdsNotPurchased();
        public void onError();
    }

    /**
     * Absent key reads as not purchased.
     */
    private static final String KEY_IS_PURCHASED = "key_is_purchased";
    protected static final String TAG = BillingHelper.class.getName();
    private Context context;
    private IabHelper iabHelper;
    private IBillingInfo info;

    public BillingHelper(Context ctx, IBillingInfo billingInfo) {
        context = ctx;
        info = billingInfo;
        iabHelper = new IabHelper(context, billingInfo.getRsaKey(context), billingInfo.getRequestId());
        iabHelper.enableDebugLogging(true);
    }


    /**
     * Reads only the cached flag; no method of this class calls setPurchased, so listener code
     * must store the outcome.
     */
    public static boolean isPurchased(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        return preferences.getBoolean(KEY_IS_PURCHASED, false);
    }

    public static void setPurchased(Context ctx, boolean b) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(KEY_IS_PURCHASED, b);
        // commit writes synchronously, so a following isPurchased sees the new value.
        edit.commit();
    }


    /**
     * True only when none of the three IabHelper checks throws; any exception, including one from
     * a disposed or not-yet-set-up helper, gives false.
     */
    public boolean isBillingAvailable() {
        boolean canPurchase = true;
        try {
            iabHelper.checkNotDisposed();
            iabHelper.checkSetupDone("isBillingAvailable");
            iabHelper.checkService();
        } catch (Exception ex) {
            canPurchase = false;
        }
        return canPurchase;
    }

    public void purchaseAdsRemover(Activity activity, final BillingListener listener) {
        String payload = "";
        try {
            iabHelper.launchPurchaseFlow(activity, info.getSku(), info.getRequestId(),
                    new IabHelper.OnIabPurchaseFinishedListener() {
                        public void onIabPurchaseFinished(IabResult result, Purchase info) {
                            // A failed purchase is reported as not purchased rather than as an
                            // error, and the cached flag is left unchanged.
                            if (result.isFailure()) {
                                listener.onAdsNotPurchased();
                            } else {
                                listener.onAdsPurchased();
                            }
                        }
                    }, payload);
        } catch (IllegalStateException e) {
            // Only IllegalStateException from launching the flow is turned into onError; other
            // exceptions propagate to the caller.
            listener.onError();
        }
    }


    public void setup(final BillingHelper.BillingListener billingListener) {
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // A failed setup ends here with onError and no inventory query.
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up in-app billing: " + result);
                    billingListener.onError();
                    return;
                }

                Log.d(TAG, "Setup successful. Querying inventory.");
                // The inventory query runs asynchronously. If starting it throws
                // IllegalStateException, a non-fatal exception hit goes to the analytics tracker
                // before onError, which requires context to be an Activity whose Application is an
                // AnalyticsApplication.
                try {
                    iabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                            Log.d(TAG, "Query inventory finished.");

                            if (result.isFailure()) {
                                Log.d(TAG, "Failed to query inventory: " + result);
                                billingListener.onError();
                                return;
                            } else {
                                Log.d(TAG, "Query inventory was successful.");

                                // Ownership is decided only by whether the inventory holds a
                                // purchase for the configured SKU.
                                Purchase premiumPurchase = inv.getPurchase(info.getSku());
                                if (premiumPurchase == null) {
                                    billingListener.onAdsNotPurchased();
                                } else {
                                    billingListener.onAdsPurchased();
                                }
                            }
                        }
                    });
                } catch (IllegalStateException e) {
                    ((AnalyticsApplication) ((Activity)context).getApplication()).getTracker().send(new HitBuilders.ExceptionBuilder()
                            .setFatal(false)
                            .setDescription("Failed to query inventory")
                            .build());
                    billingListener.onError();
                }
            }
        });
    }

    /**
     * Returns whether IabHelper consumed the result; any exception is logged and yields false,
     * telling the caller the result was not handled here.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean res = false;
        try {
            res = iabHelper.handleActivityResult(requestCode, resultCode, data);
        } catch (Exception e){
            Log.e(TAG, e.getLocalizedMessage());
        }
        return res;
    }


    public void onDestroy () {
        if (iabHelper != null) {
            try {
                iabHelper.dispose();
            } catch (IllegalArgumentException ex){
                Log.e(TAG, "Billing service not available on emulator!");
            }
        }
        // Nulled even when dispose threw, so a second onDestroy skips disposal.
        iabHelper = null;
    }
}
