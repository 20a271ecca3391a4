package app.backup2;

import app.internal.utils.ArgumentChecks;
import app.internal.utils.AccountPermissionChecker;

import collections.CollectionUtils;

import android.accounts.Account;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.Drive;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Collection;

import app.util3.TypedHolder;

import app.overlay.DelegateHolder;

import http.UrlConnectionTransport;

import json.JsonParserFactory;

import drive.Credential;

import text.TextJoiner;

public abstract class DriveServiceProvider {

    /**
     * Returns null when no Google account is signed in, so callers must check before use.
     */
    public static final Credential createDriveService(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        GoogleSignInAccount account = AccountPermissionChecker.getSignedInAccount(context);
        if(account == null) {
            return null;
        }

        Collection<String> scopesCollection =
                (Collection<String>) CollectionUtils.listOf("https://www.googleapis.com/auth/drive.appdata");
        // An empty scope list would give a bare "oauth2: " prefix, so it is rejected here.
        ArgumentChecks.checkArgument(!scopesCollection.isEmpty());
        String scope = "oauth2: " + new TextJoiner(" ", 8).join(scopesCollection);

        TypedHolder credentials =
                new TypedHolder(context, scope);

        Account accountObj = null;
        // An account without an email leaves accountName null on the credential.
        if(account.getEmail() != null) {
            accountObj = new Account(account.getEmail(), "com.google");
        }
        credentials.accountName = (accountObj != null ? accountObj.name : null);

        Proxy proxy = null;
        // The proxy is used only when should_use_proxy is set; https.proxyHost and https.proxyPort
        // must then be present, or parseInt throws.
        if(System.getProperty("com.google.api.client.should_use_proxy") != null) {
            String[] supportedMethods = UrlConnectionTransport.supportedMethods;
            proxy = new Proxy(
                    Proxy.Type.HTTP,
                    new InetSocketAddress(
                            System.getProperty("https.proxyHost"),
                            Integer.parseInt(System.getProperty("https.proxyPort"))
                    )
            );
        }

        UrlConnectionTransport transport =
                proxy == null
                        ? new UrlConnectionTransport(null)
                        : new UrlConnectionTransport(new DelegateHolder(12, proxy));

        JsonParserFactory jacksonFactory =
                new JsonParserFactory();

        Drive googleDriveService =
                new Drive.Builder(transport, jacksonFactory, credentials)
                        .setApplicationName("Drive API Migration")
                        .build();

        Intrinsics.checkNotNullExpressionValue(googleDriveService, "build(...)");

        return new Credential(googleDriveService);
    }
}
