package app.purchase;

import androidx.fragment.app.Fragment;

import android.content.DialogInterface;

import app.fit.GoogleHealthFragment;

import app.fit.HealthConnectUtilsKt;

import kotlin.jvm.internal.Intrinsics;

// Click listener for dialog buttons.
public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * 0 closes a PurchaseFragment; 1 and any other value pass the target to onDialogClick as a
     * GoogleHealthFragment or a TipsFragment.
     */
    public final int kind;

    public final Fragment target;

    public DialogClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.target = fragment;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if kind and fragment type do not match; the
                // constructor does not check them.
                PurchaseFragment purchaseFragment = (PurchaseFragment) this.target;
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                // Closing with no follow-up action, which OptionClickListener kind 0 defers to
                // this button.
                purchaseFragment.closeWithAction((Runnable) null);
                return;
            case 1:
                HealthConnectUtilsKt.onDialogClick((GoogleHealthFragment) this.target);
                return;
            // cut: the default (the tips tab's dialog) waits for fit.HealthConnectUtilsKt.onDialogClick(TipsFragment),
            // which no file holds (DialogClickListener.waits.java)
        }
    }
}
