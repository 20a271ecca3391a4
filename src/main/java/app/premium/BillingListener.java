package app.premium;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.lifecycle.i0_2;

import java.util.List;

public final class BillingListener implements P4.l {
    public final int kind;
    public final AdRemovalManager owner;

    public BillingListener(AdRemovalManager adRemovalManager, int i) {
        this.kind = i;
        this.owner = adRemovalManager;
    }

    public void onPurchasesUpdated(E7.a_2 result, List list) {
        AdRemovalManager adRemovalManager = this.owner;
        cc.k_2.f(adRemovalManager, "this$0");
        cc.k_2.f(result, "result");
        oe.c_2.a.a(result.c);
        // Purchase updates are handled in a job launched on a scope taken from the activity, not
        // on the billing callback thread.
        wd.C_2.u(i0_2.g(adRemovalManager.config.activity), null, 0, new PurchasesUpdatedJob(result, list, adRemovalManager, null), 3);
    }

    public void onPurchaseAcknowledged(E7.a_2 result) {
        AdRemovalManager adRemovalManager = this.owner;
        cc.k_2.f(adRemovalManager, "this$0");
        cc.k_2.f(result, "billingResult");
        oe.c_2.a.a("Purchase ack result %s", result.b);
        Context context = adRemovalManager.config.activity;
        cc.k_2.f(context, "context");
        context.getSharedPreferences("billing", 0);
        // The purchase is recorded in the default preferences before listeners are notified.
        // KIND_5 calls trackPurchaseAck.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("KEY_ADS_PURCHASED", true).apply();
        adRemovalManager.postToUi(adRemovalManager.listeners, CallbackInvoker.KIND_5);
    }

    @Override
    public void b() {
        int i = this.kind;
        AdRemovalManager adRemovalManager = this.owner;
        // Both branches call onUserRewarded, so any kind value gives the same result.
        switch (i) {
            case 2:
                cc.k_2.f(adRemovalManager, "this$0");
                adRemovalManager.onUserRewarded();
                return;
            default:
                cc.k_2.f(adRemovalManager, "this$0");
                adRemovalManager.onUserRewarded();
                return;
        }
    }
}
