package app.backup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

// cut: waits for the screens of cases 1, 2, 4 and 6 (dialogs.PickerState, fragments.HostFragment, export.ExportFragment and permissions.PermissionHostFragment (app/export knot), app.rx.function.ClickHandler, ads.PendingAction: missing) and the Mobile Ads debug-menu case (library); restore when they compile
// import fragments.HostFragment;
// import ads.AdDebugMenu;
// import ads.PendingAction;
// import ads.UrlOpener;
// import adservices.AdServices;
import app.di.component.UserDataController;
// import dialogs.PickerState;
import app.presenter.ErasePresenter;
// import export.ExportFragment;
// import app.delegates.ForwardingAdapter;
import app.rx.function.ClickHandler;
import loaders.MeasurementLoader;
import mainthread.MainThread;
import app.measurement.User;
// import permissions.PermissionHostFragment;
import app.reporting.ErrorCounter;
import app.measurement.query.MeasurementQuery;
// import runtime.Intrinsics;
import rx.RxSubscriptions;
import schedulers.WorkSchedulers;
import singles.CallableSingle;
import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.atomic.AtomicInteger;

/** Dialog button listener shared by several screens; {@code caseId} selects the handler. */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Chooses which handler onClick runs; values with no case of their own open the ad help page.
     */
    public final int caseId;
    public final Object owner1;

    public DialogClickHandler(int i, Object obj) {
        this.caseId = i;
        this.owner1 = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseId) {
            case 0:
                // The error is swallowed when no app can open the link, so the click then has no
                // effect.
                try {
                    ((BackupSetupFragment) this.owner1).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://drive.google.com/settings/storage")));
                } catch (ActivityNotFoundException unused) {
                }
                break;
            case 1:
                // cut: waits for the screens of cases 1, 2, 4 and 6 (dialogs.PickerState, fragments.HostFragment, export.ExportFragment and permissions.PermissionHostFragment (app/export knot), app.rx.function.ClickHandler, ads.PendingAction: missing) and the Mobile Ads debug-menu case (library); restore when they compile
                // PickerState pickerState = (PickerState) this.owner1;
                // // The clicked position becomes the selection and any pending index is cleared
                // // (-1).
                // pickerState.selectedIndex = i;
                // pickerState.pendingIndex = -1;
                // dialogInterface.dismiss();
                break;
            case 2:
                // cut: waits for the screens of cases 1, 2, 4 and 6 (dialogs.PickerState, fragments.HostFragment, export.ExportFragment and permissions.PermissionHostFragment (app/export knot), app.rx.function.ClickHandler, ads.PendingAction: missing) and the Mobile Ads debug-menu case (library); restore when they compile
                // HostFragment hostFragment = (HostFragment) this.owner1;
                // HostFragment hostFragment2 = hostFragment.parentFragment;
                // // With a parent, the request goes through the parent, which must be a
                // // PermissionHostFragment so it can route the result to the export fragment;
                // // otherwise the export fragment asks for itself.
                // if (hostFragment2 != null) {
                    // try {
                        // PermissionHostFragment permissionHost = (PermissionHostFragment) hostFragment2;
                        // ExportFragment exportFragment = (ExportFragment) hostFragment;
                        // permissionHost.getClass();
                        // Intrinsics.checkNotNullParameter(exportFragment, "callback");
                        // permissionHost.permissionCallback = exportFragment;
                        // // Request code 10 identifies this storage permission request when the
                        // // result comes back.
                        // hostFragment2.requestPermissions(10, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                    // } catch (ClassCastException e) {
                        // // When the parent is the wrong type, only a log entry is written and no
                        // // permission is requested.
                        // Log.e(ForwardingAdapter.class.getSimpleName(), e.getMessage());
                    // }
                // } else {
                    // hostFragment.requestPermissions(10, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                // }
                break;
            case 3:
                ErasePresenter erasePresenter = (ErasePresenter) this.owner1;
                UserDataController userDataController = erasePresenter.dataController;
                User currentUser = userDataController.getCurrentUser();
                MeasurementQuery measurements = userDataController.getMeasurements();
                MeasurementLoader measurementLoader = new MeasurementLoader(measurements, 4, currentUser);
                // Loaded in the background and observed on the main thread; only the error path is
                // wired, to the counter.
                Single eraseSingle = new CallableSingle(measurementLoader, 1).subscribeOn(WorkSchedulers.background).observeOn(MainThread.scheduler());
                RxSubscriptions.subscribe(new ErrorCounter(7), eraseSingle);
                break;
            case 4:
                ClickHandler clickHandler = (ClickHandler) this.owner1;
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse(((Activity) clickHandler.owner).getResources().getString(2131952532)));
                    ((Activity) clickHandler.owner).startActivity(intent);
                } catch (ActivityNotFoundException unused2) {
                }
                break;
            case 5:
                ((AtomicInteger) this.owner1).set(i);
                break;
            case 6:
                // cut: waits for the screens of cases 1, 2, 4 and 6 (dialogs.PickerState, fragments.HostFragment, export.ExportFragment and permissions.PermissionHostFragment (app/export knot), app.rx.function.ClickHandler, ads.PendingAction: missing) and the Mobile Ads debug-menu case (library); restore when they compile
                // ((PendingAction) this.owner1).run();
                break;
            default:
                // cut: waits for the screens of cases 1, 2, 4 and 6 (dialogs.PickerState, fragments.HostFragment, export.ExportFragment and permissions.PermissionHostFragment (app/export knot), app.rx.function.ClickHandler, ads.PendingAction: missing) and the Mobile Ads debug-menu case (library); restore when they compile
                // UrlOpener urlOpener = AdServices.instance.urlOpener;
                // UrlOpener.openUri(((AdDebugMenu) this.owner1).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
        }
    }
}
