package app.purchase;

// Left out of the build (excluded-sources.txt): the app's kind cut from DialogClickListener, verbatim from the first
// commit: the default (the tips tab's dialog). It waits for fit.HealthConnectUtilsKt.onDialogClick(TipsFragment), which
// no file holds (app/fit/HealthConnectUtils.kt has onDialogClick for the Health Connect screen only).
// Restore it in DialogClickListener.java when that compiles.

import fit.HealthConnectUtilsKt;

import app.home.TipsFragment;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            // Every kind without its own case ends here and treats target as a TipsFragment; any
            // other target fails at the cast.
            default:
                HealthConnectUtilsKt.onDialogClick((TipsFragment) this.target);
                return;
        }
    }
}
