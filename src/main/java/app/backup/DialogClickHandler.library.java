package app.backup;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: case 6 and the default case,
// the Mobile Ads SDK's debug-menu dialog actions (pending action, ad help page) that R8 merged into DialogClickHandler;
// the library's code. The app's cases stand in DialogClickHandler.java.

import ads.AdDebugMenu;
import ads.PendingAction;
import ads.UrlOpener;

import adservices.AdServices;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Case 6 runs the pending action in owner1; any other case id needs owner1 to be an
        // AdDebugMenu and opens the help page. The button index i is not read.
        switch (this.caseId) {
            case 6:
                ((PendingAction) this.owner1).run();
                break;
            default:
                UrlOpener urlOpener = AdServices.instance.urlOpener;
                UrlOpener.openUri(((AdDebugMenu) this.owner1).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
        }
    }
}
