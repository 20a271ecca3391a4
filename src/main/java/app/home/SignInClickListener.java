package app.home;

import L5.N2_2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Mode 0 starts sign-in. Any other mode opens the profile dialog.
 */
public final class SignInClickListener implements View.OnClickListener {
    public final int mode;
    public final AccountViewHolder holder;

    public SignInClickListener(AccountViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0: {
                AccountViewHolder viewHolder = this.holder;
                cc.k_2.f(viewHolder, "this$0");
                S1.z_2 fragment = viewHolder.listener;
                m5.a_2 signInClient = N2_2.b(fragment.f0());
                int state = signInClient.e();
                // The client state is 1-based. A value of 0 has no index and throws.
                int index = state - 1;
                if (state == 0) {
                    throw null;
                }
                q5.b_2 options = signInClient.M;
                Context context = signInClient.q;
                Intent intent;
                // Index 2 gets the fallback app-auth intent, index 3 the plain sign-in intent, and
                // any other index the no-implementation intent.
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
                // Result code 1001 must match the code the fragment checks when the sign-in result
                // comes back.
                fragment.r0(intent, 1001);
                return;
            }
            default:{
                AccountViewHolder viewHolder2 = this.holder;
                cc.k_2.f(viewHolder2, "this$0");
                final S1.z_2 fragment2 = viewHolder2.listener;
                fragment2.getClass();
                // Shown through the fragment's manager with a null tag.
                new ProfileFragment().v0(fragment2.r(), null);
                return;
            }
        }
    }
}
