/*
 * Static helpers for Google sign-in: reading the current account from a shared holder, checking
 * that an account holds every requested scope, testing for a 2xx status code, and attaching a
 * suppressed exception by reflection.
 */
package app.internal.utils;

import android.content.Context;

import app.util3.TypedHolder;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;

public abstract class AccountPermissionChecker {
    public static GoogleSignInAccount getSignedInAccount(Context context) {
        GoogleSignInAccount googleSignInAccount;
        TypedHolder tokenStorage = TypedHolder.getInstance(context);
        // The read happens under the holder's monitor, so it pairs with any code that writes the
        // field while holding the same lock.
        synchronized (tokenStorage) {
            googleSignInAccount = (GoogleSignInAccount) tokenStorage.secondary;
        }
        return googleSignInAccount;
    }

    public static boolean hasScopes(GoogleSignInAccount googleSignInAccount, Scope... scopeArr) {
        if (googleSignInAccount == null) {
            return false;
        }
        // Both sides become sets, so duplicate scopes are ignored, and an empty request yields
        // true for any non-null account.
        HashSet hashSet = new HashSet();
        Collections.addAll(hashSet, scopeArr);
        HashSet hashSet2 = new HashSet(googleSignInAccount.grantedScopes);
        return hashSet2.containsAll(hashSet);
    }

    public static boolean isSuccessCode(int i) {
        // Example: 200 and 299 pass, 199 and 300 fail.
        return i >= 200 && i < 300;
    }

    // Calls Throwable.addSuppressed reflectively and ignores any failure
    public static void addSuppressed(Throwable th, Throwable th2) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
        } catch (Exception ignored) {
        }
    }
}
