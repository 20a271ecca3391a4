/*
 * Builds a Google Drive client for the last Google account signed in on the device, limited to the
 * app-data scope, or returns null when nobody is signed in. BackupClickListener calls it before
 * each download and skips the download on null. The client uses an HTTP transport, optionally
 * through a proxy named in system properties, and a root URL that shared preferences can override.
 */
package app.backup2;

import com.google.api.client.util.Preconditions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.Collections;

import android.accounts.Account;
import android.content.Context;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import signin.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.Joiner;
import com.google.api.services.drive.Drive;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Collection;

import app.backup3.Credential;

public abstract class DriveServiceProvider {

    public static final Credential createDriveService(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if(account == null) {
            return null;
        }

        Collection<String> scopesCollection =
                (Collection<String>) Collections.singletonList("https://www.googleapis.com/auth/drive.appdata");
        Preconditions.checkArgument(!scopesCollection.isEmpty());
        String scope = "oauth2: " + Joiner.on(' ').join(scopesCollection);

        GoogleAccountCredential credentials =
                new GoogleAccountCredential(context, scope);

        Account accountObj = null;
        // An account without an email gets no selected account name.
        if(account.getEmail() != null) {
            accountObj = new Account(account.getEmail(), "com.google");
        }
        credentials.setSelectedAccountName(accountObj != null ? accountObj.name : null);

        Proxy proxy = null;
        // A proxy is used only when this property is set; https.proxyPort must then parse as an
        // integer, or parseInt throws.
        if(System.getProperty("com.google.api.client.should_use_proxy") != null) {
            proxy = new Proxy(
                    Proxy.Type.HTTP,
                    new InetSocketAddress(
                            System.getProperty("https.proxyHost"),
                            Integer.parseInt(System.getProperty("https.proxyPort"))
                    )
            );
        }

        NetHttpTransport transport =
                new NetHttpTransport.Builder().setProxy(proxy).build();

        GsonFactory jacksonFactory =
                new GsonFactory();

        Drive googleDriveService =
                new Drive.Builder(transport, jacksonFactory, credentials)
                        .setApplicationName("Drive API Migration")
                        .setRootUrl(PreferenceManager.getDefaultSharedPreferences(context).getString("DRIVE_ROOT_URL", Drive.DEFAULT_ROOT_URL))
                        .build();

        Intrinsics.checkNotNullExpressionValue(googleDriveService, "build(...)");

        // The caller reads the client back from the wrapper's drive field.
        return new Credential(googleDriveService);
    }
}
