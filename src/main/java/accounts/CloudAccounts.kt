package accounts

import android.content.Context
import cloud.CloudUser
import com.google.android.gms.auth.api.signin.GoogleSignIn

/** The signed-in Google account as the backup's cloud user; null when nobody is signed in. */
object CloudAccounts {
    @JvmStatic
    fun getCurrentUser(context: Context): CloudUser? {
        val account = GoogleSignIn.getLastSignedInAccount(context) ?: return null
        // The account id is preferred as the user key, with the email as fallback; an account with
        // neither gives no user.
        return CloudUser(account.id ?: account.email ?: return null, account.email)
    }
}
