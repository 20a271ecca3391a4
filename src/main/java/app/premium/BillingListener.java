/*
 * Passes billing-client and rewarded-ad callbacks on to an AdRemovalManager: purchase updates go
 * to a coroutine on the activity's lifecycle scope, acknowledgements mark ads as purchased in the
 * default preferences and notify the manager's listeners, and earned rewards call the manager's
 * onUserRewarded.
 */
package app.premium;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.lifecycle.LifecycleOwnerKt;

import ads.standin.OnUserEarnedRewardListener;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import timber.log.Timber;

import java.util.List;

public final class BillingListener implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, OnUserEarnedRewardListener {
    /**
     * Set by the constructor; onUserEarnedReward switches on it, and both of its branches call
     * onUserRewarded.
     */
    public final int kind;
    public final AdRemovalManager owner;

    public BillingListener(AdRemovalManager adRemovalManager, int i) {
        this.kind = i;
        this.owner = adRemovalManager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        AdRemovalManager adRemovalManager = this.owner;
        Intrinsics.checkNotNullParameter(adRemovalManager, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        Timber.d(result.getDebugMessage());
        // Runs in the activity's lifecycleScope, so the purchase coroutine is cancelled if the
        // activity is destroyed before it finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(adRemovalManager.config.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PurchaseCoroutineKt.purchaseCoroutine(adRemovalManager, result, list, continuation));
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        AdRemovalManager adRemovalManager = this.owner;
        Intrinsics.checkNotNullParameter(adRemovalManager, "this$0");
        Intrinsics.checkNotNullParameter(result, "billingResult");
        Timber.d("Purchase ack result %s", result.getResponseCode());
        Context context = adRemovalManager.config.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences("billing", 0);
        // The flag is set for every response code, since the code is only logged; apply writes it
        // asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("KEY_ADS_PURCHASED", true).apply();
        // CallbackInvoker.KIND_5 maps to trackPurchaseAck on the listeners.
        adRemovalManager.postToUi(adRemovalManager.listeners, CallbackInvoker.KIND_5);
    }

    @Override
    public void onUserEarnedReward() {
        int i = this.kind;
        AdRemovalManager adRemovalManager = this.owner;
        switch (i) {
            case 2:
                Intrinsics.checkNotNullParameter(adRemovalManager, "this$0");
                adRemovalManager.onUserRewarded();
                return;
            default:
                Intrinsics.checkNotNullParameter(adRemovalManager, "this$0");
                adRemovalManager.onUserRewarded();
                return;
        }
    }
}
