package app.backup;

// Left out of the build (excluded-sources.txt): the app's cases cut from DialogClickHandler, verbatim from the first
// commit (the class keeps a commented copy at each cut): case 1 (a picker dialog's choice: dialogs.PickerState
// missing) and case 2 (the export screen's storage permission request: fragments.HostFragment,
// export.ExportFragment, permissions.PermissionHostFragment missing). Restore a case in DialogClickHandler.java when
// what it waits for compiles, and delete it here.

import fragments.HostFragment;
import dialogs.PickerState;
import export.ExportFragment;
import app.delegates.ForwardingAdapter;
import permissions.PermissionHostFragment;
import runtime.Intrinsics;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Case 1 needs owner1 to be a PickerState and uses i as the picked row; case 2 ignores i.
        // Other case ids do nothing.
        switch (this.caseId) {
            case 1:
                PickerState pickerState = (PickerState) this.owner1;
                // The clicked position becomes the selection and any pending index is cleared
                // (-1).
                pickerState.selectedIndex = i;
                pickerState.pendingIndex = -1;
                dialogInterface.dismiss();
                break;
            case 2:
                HostFragment hostFragment = (HostFragment) this.owner1;
                HostFragment hostFragment2 = hostFragment.parentFragment;
                // With a parent, the request goes through the parent, which must be a
                // PermissionHostFragment so it can route the result to the export fragment;
                // otherwise the export fragment asks for itself.
                if (hostFragment2 != null) {
                    // The catch also covers owner1 not being an ExportFragment; in either failure
                    // the callback is not set and nothing is requested.
                    try {
                        PermissionHostFragment permissionHost = (PermissionHostFragment) hostFragment2;
                        ExportFragment exportFragment = (ExportFragment) hostFragment;
                        permissionHost.getClass();
                        Intrinsics.checkNotNullParameter(exportFragment, "callback");
                        // The callback is stored before the request so it is in place when the
                        // parent gets the result.
                        permissionHost.permissionCallback = exportFragment;
                        // Request code 10 identifies this storage permission request when the
                        // result comes back.
                        hostFragment2.requestPermissions(10, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                    } catch (ClassCastException e) {
                        // When the parent is the wrong type, only a log entry is written and no
                        // permission is requested.
                        Log.e(ForwardingAdapter.class.getSimpleName(), e.getMessage());
                    }
                } else {
                    // Without a parent the fragment itself asks, with the same code 10 and the
                    // same two permissions.
                    hostFragment.requestPermissions(10, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                }
                break;
        }
    }
}
