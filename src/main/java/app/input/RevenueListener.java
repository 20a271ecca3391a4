package app.input;

import app.home.ItemsFactory;
import app.intelligence.IntelligenceFragment;
import app.premium.BillingCallback;

/**
 * Billing listener of a screen whose content depends on premium: each purchase or reward makes the
 * screen read its premium state again. Kind 1 is the stats screen (IntelligenceFragment), kind 2
 * the home's menu rows (ItemsFactory).
 */
public final class RevenueListener extends BillingCallback {
    /**
     * Every kind other than 2 is treated as the stats screen.
     */
    public final int kind;
    public final Object target;

    public RevenueListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInAppPurchased() {
        refresh();
    }

    @Override
    public void onSubscriptionPurchased() {
        refresh();
    }

    @Override
    public void trackRewardPurchase() {
        // A granted reward starts the ad-free bonus, which also counts as premium.
        refresh();
    }

    private void refresh() {
        // The target must match the kind, or the cast throws ClassCastException.
        if (kind == 2) {
            ((ItemsFactory) target).refresh();
        } else {
            ((IntelligenceFragment) target).updateRevenueState();
        }
    }
}
