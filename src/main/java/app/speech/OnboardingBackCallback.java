package app.speech;

import app.internal.utils.ActivityActions;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import base.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Back handler for onboarding that cancels the pending continuation and sends the user to the
 * intro screen.
 */
public final class OnboardingBackCallback extends OnBackPressedCallback {
    public final S1.z_2 fragment;
    public final wd.g_2 continuation;

    public OnboardingBackCallback(S1.z_2 fragment, wd.h_2 continuation) {
        super(true);
        this.fragment = fragment;
        this.continuation = continuation;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        // Analytics are skipped when the fragment has no context, but cancellation and navigation
        // still run.
        Context context = this.fragment.s();
        if (context != null) {
            String str = "onboarding_cancelled";
            Bundle bundle = new Bundle();
            oe.c_2.a.a("Track event %s, with params: %s", str, bundle.toString());
            FirebaseAnalytics.getInstance(context).a(bundle, str);
        }
        // Disabled first so a second back press during teardown does not cancel the continuation
        // twice.
        setEnabled(false);
        this.continuation.r(null);
        S1.D_2 activity = fragment.p();
        BaseActivity baseActivity = null;
        // Navigation only happens when the host activity is a BaseActivity; otherwise nothing
        // opens.
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        if (baseActivity != null) {
            ActivityActions.open(baseActivity, "intro");
        }
    }
}
