/*
 * Handles taps on the purchase screen for one PurchaseFragment, with kind choosing the action.
 * Kind 0 closes the fragment. Kinds 1, 2 and any other value also close it, but pass
 * closeWithAction a SourceReportRunnable that starts the purchase flow for one source once the
 * fragment has closed.
 */
package app.purchase;

import android.view.View;

import app.base.CalmPresenterFactory;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

// Click listener for handling different purchase options.
public final class OptionClickListener implements android.view.View.OnClickListener {
    public final int kind;

    public final PurchaseFragment owner;

    public OptionClickListener(PurchaseFragment purchaseFragment, int kind) {
        this.kind = kind;
        this.owner = purchaseFragment;
    }

    public final void onClick(View view) {
        PurchaseFragment purchaseFragment = this.owner;
        // Mapping to SourceReportRunnable: kind 1 gives runnable kind 0 (PURCHASE), kind 2 gives
        // kind 2 (REWARD_AD), and anything else gives kind 1 (SUBSCRIPTION).
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                // A confirmation dialog replaces the direct close only when the KEY_SAVING_RECORD
                // flag is set and the limit is below 1000. The dialog's positive button then
                // closes the fragment through DialogClickListener kind 0.
                if (purchaseFragment.requireArguments().getBoolean("KEY_SAVING_RECORD", false)) {
                    CalmPresenterFactory configController = purchaseFragment.remoteConfigController;
                    // A null controller throws an uninitialized-property error instead of skipping
                    // the check. With a limit of 1000 or more, control falls through to the direct
                    // close below.
                    if (configController != null) {
                        if (configController.getLimit() < 1000) {
                            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(purchaseFragment.requireContext());
                            dialogBuilder.setTitle(2131952544);
                            dialogBuilder.setMessage(2131952248);
                            dialogBuilder.setPositiveButton(2131951617, new DialogClickListener(0, purchaseFragment));
                            dialogBuilder.show();
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("remoteConfigController");
                        throw null;
                    }
                }
                purchaseFragment.closeWithAction((Runnable) null);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                purchaseFragment.closeWithAction(new SourceReportRunnable(purchaseFragment, 0));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                purchaseFragment.closeWithAction(new SourceReportRunnable(purchaseFragment, 2));
                return;
            default:
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                purchaseFragment.closeWithAction(new SourceReportRunnable(purchaseFragment, 1));
                return;
        }
    }
}
