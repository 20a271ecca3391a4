package session

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn

/** Whether a Google account is signed in (the backup worker runs only then). */
object LoginState {
    @JvmStatic
    fun isLoggedIn(context: Context): Boolean = GoogleSignIn.getLastSignedInAccount(context) != null
}
