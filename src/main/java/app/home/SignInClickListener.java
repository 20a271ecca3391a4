/*
 * Handles clicks on account rows, choosing by mode. Mode 0 starts Google sign-in with the default
 * options, as an activity result with request code 1001. Any other mode shows a ProfileFragment
 * dialog on the parent fragment manager. Both paths reach the fragment through the holder's
 * listener field.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                TipsFragment fragment = viewHolder.listener;
                GoogleSignInClient signInClient = GoogleSignIn.getClient(fragment.requireActivity(), GoogleSignInOptions.DEFAULT_SIGN_IN);
                Intent intent = signInClient.getSignInIntent();
                // The sign-in result is delivered to the fragment's onActivityResult with request
                // code 1001.
                fragment.startActivityForResult(intent, 1001);
                return;
            }
            default:{
                AccountViewHolder viewHolder2 = this.holder;
                Intrinsics.checkNotNullParameter(viewHolder2, "this$0");
                final TipsFragment fragment2 = viewHolder2.listener;
                fragment2.getClass();
                new ProfileFragment().show(fragment2.getParentFragmentManager(), null);
                return;
            }
        }
    }
}
