// Stand-in for google-api-client-android's GoogleAccountCredential: the real one asks Google Play services
// (GoogleAuthUtil) for an OAuth token, absent here. This one takes the token of the account signed in through the
// sign-in stand-in (StandInSignIn); the rest (the Authorization header on each request) is the library's own.
package signin;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;

public class GoogleAccountCredential
        extends com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential {

    public GoogleAccountCredential(Context context, String scope) {
        super(context, scope);
    }

    @Override
    public String getToken() throws GoogleAuthException {
        // The selected account is ignored here, unlike the library.
        String token = StandInSignIn.token(getContext());
        if (token == null) {
            throw new GoogleAuthException("Not signed in");
        }
        return token;
    }
}
