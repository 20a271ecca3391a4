package app.delegates;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for the storage permission for its host's action, and runs the action once the permission
 * is granted; from Android 10 on the action needs no permission and runs at once.
 */
public final class ForwardingAdapter {

    /**
     * Request code for the permission request. Results that arrive with any other code are
     * ignored.
     */
    public static final int REQUEST_STORAGE = 11;

    public final FragmentHost host;

    public ForwardingAdapter(FragmentHost host) {
        this.host = host;
    }

    public final void requestStoragePermission(Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            host.showHelpDialog();
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    /**
     * A denied or cancelled request, which can arrive with an empty grantResults, does nothing.
     * Only the first result is read, because only one permission is asked for.
     */
    public final void onPermissionsResult(int[] grantResults, int requestCode) {
        if (requestCode == REQUEST_STORAGE && grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            host.showHelpDialog();
        }
    }
}
