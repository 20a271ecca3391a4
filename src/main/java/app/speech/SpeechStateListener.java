/*
 * Runs one speech-related UI step the first time a view is attached, then unregisters itself. Kind
 * 0 marks dictation as started: it logs a "speech" event with result "started", shows the progress
 * bar, disables cancel and slides the footer banner down out of sight. Kind 1 shows a dialog that
 * has only a positive button. Any other kind logs a "timed_out" event and then shows a similar
 * dialog. Every step calls requireContext or reads the binding, and these throw if the fragment or
 * its view is gone.
 */
package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

// cut: waits for BindingEndAction (missing: the listening banner's end action, merged into a Mobile Ads class); restore when it is written
// import com.google.android.gms.internal.ads.BindingEndAction;
import androidx.core.os.BundleKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.databinding.VerticalDataBindingBase;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import java.util.Locale;

public final class SpeechStateListener implements View.OnAttachStateChangeListener {
    /**
     * 0 for dictation start, 1 for the plain dialog, and any other value for the timeout path.
     */
    public final int kind;
    public final View view;
    public final VerticalInputFragment fragment;

    public SpeechStateListener(View view, VerticalInputFragment fragment, int kind) {
        this.kind = kind;
        this.view = view;
        this.fragment = fragment;
    }

    private final void onTimeoutIgnored(View view) {}
    private final void onStartedIgnored(View view) {}
    private final void onFinishedIgnored(View view) {}

    @Override
    public void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                // Removed first, so a later re-attach does not repeat the event or the animation.
                this.view.removeOnAttachStateChangeListener(this);
                VerticalInputFragment fragment = this.fragment;
                Context applicationContext = fragment.requireContext();
                Object[] logArgs = new Object[2];
                logArgs[0] = "speech";
                Bundle params = BundleKt.bundleOf(new Pair("result", "started"));
                // Only the language part of the default locale is sent, so regional variants share
                // one value.
                params.putString("locale", Locale.getDefault().getLanguage());
                logArgs[1] = params.toString();
                Timber.d("Track event %s, with params: %s", logArgs);
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(applicationContext), "getInstance(...)");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(applicationContext);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                instance.logEvent("speech", params);
                VerticalDataBindingBase binding = fragment.binding;
                // binding is unset outside the view's lifetime, so this throws a named error
                // instead of a null dereference.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View progressView = binding.loadingBar;
                Intrinsics.checkNotNullExpressionValue(progressView, "dictateProgress");
                // 0 is View.VISIBLE.
                progressView.setVisibility(0);
                // Cancel stays disabled until the dictation wrap-up in AttachActionListener
                // enables it again.
                binding.cancelButton.setEnabled(false);
                View footerView = binding.footerText;
                // This slides downward, unlike the upward hide in AttachActionListener, and the
                // end action receives both the binding and the fragment.
                // cut: waits for BindingEndAction (missing: the listening banner's end action); restore when it is written
                // footerView.animate().translationY((float) footerView.getHeight()).alpha(0.0f).withEndAction(new BindingEndAction(binding, 16, fragment)).start();
                footerView.animate().translationY((float) footerView.getHeight()).alpha(0.0f).start();
                return;
            case 1:
                this.view.removeOnAttachStateChangeListener(this);
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this.fragment.requireContext());
                // A null listener means the button only dismisses the dialog.
                alertDialogBuilder.setPositiveButton(2131951617, null);
                alertDialogBuilder.setTitle(2131951867);
                alertDialogBuilder.setMessage(2131951864);
                alertDialogBuilder.show();
                return;
            default:
                this.view.removeOnAttachStateChangeListener(this);
                VerticalInputFragment timedOutFragment = this.fragment;
                Context timedOutContext = timedOutFragment.requireContext();
                Object[] timeoutLogArgs = new Object[2];
                timeoutLogArgs[0] = "speech";
                // This uses the same event name as the start and wrap-up paths; only the result
                // value marks a timeout.
                Bundle timeoutParams = BundleKt.bundleOf(new Pair("result", "timed_out"));
                timeoutParams.putString("locale", Locale.getDefault().getLanguage());
                timeoutLogArgs[1] = timeoutParams.toString();
                Timber.d("Track event %s, with params: %s", timeoutLogArgs);
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(timedOutContext), "getInstance(...)");
                FirebaseAnalytics timeoutInstance = FirebaseAnalytics.getInstance(timedOutContext);
                Intrinsics.checkNotNullExpressionValue(timeoutInstance, "getInstance(...)");
                timeoutInstance.logEvent("speech", timeoutParams);
                // Uses the same button as kind 1 but a different title and message.
                MaterialAlertDialogBuilder timeoutDialogBuilder = new MaterialAlertDialogBuilder(timedOutFragment.requireContext());
                timeoutDialogBuilder.setPositiveButton(2131951617, null);
                timeoutDialogBuilder.setTitle(2131952544);
                timeoutDialogBuilder.setMessage(2131951856);
                timeoutDialogBuilder.show();
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // No kind reacts to detach.
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }
}
