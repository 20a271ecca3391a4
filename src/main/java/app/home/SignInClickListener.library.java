/*
 * In mode 0, a click on the account row builds a sign-in intent from the fragment's sign-in client
 * and starts it for result with request code 1001. The client's e() value, minus one, picks the
 * intent: index 2 gives the intent with the APPAUTH_SIGN_IN action, index 3 the plain intent built
 * from the client's options, and any other index the NO_IMPL intent.
 */
package app.home;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: play-services-auth's
// GoogleSignInClient.getSignInIntent body that R8 inlined into mode 0; SignInClickListener.java calls getSignInIntent().

import L5.N2_2;

import android.content.Context;
public final class SignInClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0: {
                AccountViewHolder viewHolder = this.holder;
                cc.k_2.f(viewHolder, "this$0");
                S1.z_2 fragment = viewHolder.listener;
                m5.a_2 signInClient = N2_2.b(fragment.f0());
                int state = signInClient.e();
                int index = state - 1;
                // A state of 0 raises a NullPointerException through throw null, so index is never
                // -1 past this point.
                if (state == 0) {
                    throw null;
                }
                q5.b_2 options = signInClient.M;
                Context context = signInClient.q;
                Intent intent;
                // For example, state 3 gives index 2 and the APPAUTH branch, while state 4 gives
                // index 3 and the plain intent. States 1, 2 and 5 or more fall to the NO_IMPL
                // branch.
                if (index != 2) {
                    if (index != 3) {
                        GoogleSignInOptions gsoFallback = (GoogleSignInOptions) options;
                        Object[] objArr = new Object[0];
                        n5.k_2.a.a("getNoImplementationSignInIntent()", objArr);
                        intent = n5.k_2.a(context, gsoFallback);
                        intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    } else {
                        intent = n5.k_2.a(context, (GoogleSignInOptions) options);
                    }
                } else {
                    GoogleSignInOptions gsoFallback = (GoogleSignInOptions) options;
                    Object[] objArr2 = new Object[0];
                    n5.k_2.a.a("getFallbackSignInIntent()", objArr2);
                    intent = n5.k_2.a(context, gsoFallback);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                }
                // The intent is started for result, so its outcome comes back under request code
                // 1001.
                fragment.r0(intent, 1001);
                return;
            }
        }
    }
}
