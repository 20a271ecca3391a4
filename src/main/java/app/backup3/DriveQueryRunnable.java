/*
 * Lists the files in Drive's appDataFolder space to find out whether the app can reach Drive, and
 * opens the consent screen when authorization needs the user. It gets the Drive service from
 * DriveServiceProvider and does nothing when that returns null. The listing itself is thrown away.
 */
package app.backup3;

import android.app.Activity;
import android.content.Intent;

import app.backup2.DriveServiceProvider;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.Drive;

import io.reactivex.rxjava3.functions.Action;

public final class DriveQueryRunnable implements Action {
    public final Activity activity;
    public final int requestCode;

    public DriveQueryRunnable(Activity activity) {
        this.activity = activity;
        this.requestCode = 10008;
    }

    @Override
    public final void run() {
        final Activity context = activity;
        Credential credential = DriveServiceProvider.createDriveService(context);
        if (credential != null) {
            try {
                Drive.Files files = credential.drive.files();
                Drive.Files.List list = files.list();
                list.setSpaces("appDataFolder");
                // Only whether this call throws matters here; the returned listing is not kept.
                list.execute();
            } catch (Throwable error) {
                UserRecoverableAuthIOException recoverable;
                if (error instanceof UserRecoverableAuthIOException) {
                    recoverable = (UserRecoverableAuthIOException) error;
                } else {
                    recoverable = null;
                }
                if (recoverable != null) {
                    Intent intent = recoverable.getIntent();
                    if (intent != null) {
                        // The outcome comes back to this activity's onActivityResult with
                        // requestCode, so the handler there must check for the same value.
                        context.startActivityForResult(intent, requestCode);
                    }
                }
            }
        }
    }
}
