/*
 * Starts the purchase flow on the host activity for one PurchaseSource: kind 0 picks PURCHASE,
 * kind 1 picks SUBSCRIPTION and any other value picks REWARD_AD. OptionClickListener passes it to
 * closeWithAction, so it runs on behalf of a closing PurchaseFragment. run proceeds only if the
 * fragment's activity implements ProductMarker. It then calls startPurchase on that activity as a
 * MyHeartActivity, passing the source and the fragment's KEY_SOURCE argument. If the activity is
 * absent or not a ProductMarker, run does nothing.
 */
package app.purchase;

import app.premium.ProductMarker;

import app.premium.PurchaseSource;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.ralbelix.myheart.MyHeartActivity;

// Runnables that start the purchase flow for a given source.
public final class SourceReportRunnable implements Runnable {
    public final int kind;
    public final PurchaseFragment owner;

    public SourceReportRunnable(PurchaseFragment purchaseFragment, int kind) {
        this.kind = kind;
        this.owner = purchaseFragment;
    }

    public final void run() {
        PurchaseFragment purchaseFragment = this.owner;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                // getActivity returns null once the fragment is detached. The instanceof test is
                // false for null, so no purchase starts in that case.
                FragmentActivity activity = purchaseFragment.getActivity();
                ProductMarker marker = null;
                if (activity instanceof ProductMarker) {
                    marker = (ProductMarker) activity;
                }
                if (marker != null) {
                    PurchaseSource purchase = PurchaseSource.PURCHASE;
                    // requireArguments throws if the fragment has no arguments bundle. A missing
                    // KEY_SOURCE entry is reported as "Unknown".
                    String string = purchaseFragment.requireArguments().getString("KEY_SOURCE");
                    if (string == null) {
                        string = "Unknown";
                    }
                    ((MyHeartActivity) marker).startPurchase(purchase, string);
                    return;
                }
                return;
            case 1:
                // Same steps as kind 0, with SUBSCRIPTION as the source.
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                FragmentActivity activity2 = purchaseFragment.getActivity();
                ProductMarker marker2 = null;
                if (activity2 instanceof ProductMarker) {
                    marker2 = (ProductMarker) activity2;
                }
                if (marker2 != null) {
                    PurchaseSource subscription = PurchaseSource.SUBSCRIPTION;
                    String string2 = purchaseFragment.requireArguments().getString("KEY_SOURCE");
                    if (string2 == null) {
                        string2 = "Unknown";
                    }
                    ((MyHeartActivity) marker2).startPurchase(subscription, string2);
                    return;
                }
                return;
            default:
                // Reached from OptionClickListener kind 2 and by any unlisted kind, with REWARD_AD
                // as the source.
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                FragmentActivity activity3 = purchaseFragment.getActivity();
                ProductMarker marker3 = null;
                if (activity3 instanceof ProductMarker) {
                    marker3 = (ProductMarker) activity3;
                }
                if (marker3 != null) {
                    PurchaseSource rewardAd = PurchaseSource.REWARD_AD;
                    String string3 = purchaseFragment.requireArguments().getString("KEY_SOURCE");
                    if (string3 == null) {
                        string3 = "Unknown";
                    }
                    ((MyHeartActivity) marker3).startPurchase(rewardAd, string3);
                    return;
                }
                return;
        }
    }
}
