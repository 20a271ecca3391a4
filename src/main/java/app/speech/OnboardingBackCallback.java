/*
 * Handles back presses while an onboarding step waits. It starts enabled; on back it logs an
 * "onboarding_cancelled" analytics event with an empty bundle, disables itself, cancels the
 * waiting continuation and opens "intro" through Navigation when the host is an
 * app.base2.BaseActivity.
 */
package app.speech;

import app.internal.utils.Navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base2.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlinx.coroutines.CancellableContinuation;

import timber.log.Timber;

public final class OnboardingBackCallback extends OnBackPressedCallback {
    public final Fragment fragment;
    public final CancellableContinuation continuation;

    public OnboardingBackCallback(Fragment fragment, CancellableContinuation continuation) {
        super(true);
        this.fragment = fragment;
        this.continuation = continuation;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        Context context = this.fragment.getContext();
        // The event is logged only while the fragment still has a context, because
        // FirebaseAnalytics.getInstance needs one.
        if (context != null) {
            String str = "onboarding_cancelled";
            Bundle bundle = new Bundle();
            Timber.d("Track event %s, with params: %s", str, bundle.toString());
            FirebaseAnalytics.getInstance(context).logEvent(str, bundle);
        }
        // Disabling first means later back presses reach other callbacks rather than cancelling
        // again.
        setEnabled(false);
        // Cancels without a cause.
        this.continuation.cancel(null);
        FragmentActivity activity = fragment.getActivity();
        BaseActivity baseActivity = null;
        // Any other host type, or no activity at all, skips navigation.
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        if (baseActivity != null) {
            Navigation.open(baseActivity, "intro");
        }
    }
}
