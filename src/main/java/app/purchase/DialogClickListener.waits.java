package app.purchase;

// Left out of the build (excluded-sources.txt): the app's kinds cut from DialogClickListener, verbatim from the first
// commit: 1 (a Health Connect record's dialog) and the default (the tips tab's dialog). They wait for fit.FitRecord and
// fit.HealthConnectUtilsKt.onDialogClick, which no file holds (app/fit/HealthConnectUtils.kt has no onDialogClick).
// Restore them in DialogClickListener.java when those compile.

import fit.FitRecord;

import fit.HealthConnectUtilsKt;

import app.home.TipsFragment;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 1:
                HealthConnectUtilsKt.onDialogClick((FitRecord) this.target);
                return;
            default:
                HealthConnectUtilsKt.onDialogClick((TipsFragment) this.target);
                return;
        }
    }
}
