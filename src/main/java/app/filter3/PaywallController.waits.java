package app.filter3;

// Left out of the build (excluded-sources.txt): the app's code cut from PaywallController.showPaywall, verbatim from
// the first commit (the class keeps a commented copy at the cut): the dynamic paywall branch, which waits for
// app/purchase/PurchaseFragment.kt (excluded: the dynamic paywall). Restore it in PaywallController.java when that
// compiles, and delete it here.

import app.purchase.PurchaseFragment;

public final class PaywallController implements ValueCallback, ResumeAware {
    public final void showPaywall(int period, String source, boolean savingRecord, boolean isPromo) {
            if (isOfferInDynamicPaywall) {
                p = new PurchaseFragment();
                Bundle bundle = new Bundle();
                // Both fragment kinds share the keys SUBSCRIPTION, PERIOD, SOURCE and DELAY. Only
                // the dynamic one gets SAVING_RECORD, and only the static one gets IS_PROMO and
                // BULLETS.
                bundle.putBoolean("KEY_SUBSCRIPTION", isPremium);
                bundle.putBoolean("KEY_SAVING_RECORD", savingRecord);
                bundle.putInt("KEY_PERIOD", period);
                bundle.putString("KEY_SOURCE", source);
                bundle.putInt("KEY_DELAY", delay);
                p.setArguments(bundle);
            }
    }
}
