// Stand-in for Google sign-in (play-services-auth needs Google Play services, absent here). Nobody is signed in
// unless a test or the start command calls signIn: that stores one account, holding the Drive appdata scope, in
// play-services-auth's own sign-in store, so GoogleSignIn.getLastSignedInAccount / hasPermissions answer from it as on a
// device. signOut clears it. Each signed-in account gets an access token that Drive calls carry (see
// GoogleAccountCredential here and the Drive stand-in server).
package signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public final class StandInSignIn {

    private StandInSignIn() {
    }

    /** Signs one account in (replacing any other) with the Drive appdata scope granted. */
    public static GoogleSignInAccount signIn(Context context, String email) {
        // The library's own factory (its public zaa: id, idToken, e-mail, names, photo, expiry in seconds,
        // obfuscated id, granted scopes); an account made with fromAccount has no granted scopes.
        Set<Scope> granted = new HashSet<>();
        granted.add(new Scope("https://www.googleapis.com/auth/drive.appdata"));
        GoogleSignInAccount account = GoogleSignInAccount.zaa(String.valueOf(Math.abs(email.hashCode())), null, email,
                email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')), null, null, null,
                4102444800L, email, granted);
        // The library's sign-in store (internal zbn: Storage plus the copy GoogleSignIn reads), as its sign-in flow saves it.
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        return account;
    }

    /** Signs the account out: sign-in answers signed out again. */
    public static void signOut(Context context) {
        zbn.zbc(context).zbd();
    }

    /** The access token of the signed-in account, or null when nobody is signed in. */
    public static String token(Context context) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        return account == null || account.getEmail() == null ? null : "standin-" + account.getEmail();
    }
}
