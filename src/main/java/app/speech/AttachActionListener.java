/*
 * Runs one deferred UI step the first time a view is attached to a window, then unregisters itself
 * so the step fires once. The int kind picks the step. Kind 0 slides the footer banner up, fades
 * it out and then runs a BannerEndAction. Any other kind finishes a dictation pass: it logs a
 * "speech" analytics event, hides the progress bar, re-enables cancel, shows a prompt for the
 * matched field and deselects the pickers. The meaning of the three Object fields depends on kind,
 * and the casts throw if a caller pairs them wrongly.
 */
package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;
import app.databinding.VerticalDataBindingBase;
import app.input.Diastolic;
import app.input.Match;
import app.input.Pulse;
import app.input.Systolic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import tasks.BannerEndAction;
import timber.log.Timber;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mobi.obsario.view.HorizontalPickerView;

public final class AttachActionListener implements View.OnAttachStateChangeListener {
    /**
     * 0 for the banner hide; every other value for the dictation wrap-up.
     */
    public final int kind;
    public final View view;
    /**
     * A VerticalDataBindingBase when kind is 0, a VerticalInputFragment otherwise.
     */
    public final Object owner;
    /**
     * A String for kind 0, which is passed on to BannerEndAction; otherwise the Match that chooses
     * the prompt, which may be null.
     */
    public final Object arg;
    /**
     * A Function0 for kind 0; otherwise the SpeechStatePresenter that shows the prompt.
     */
    public final Object arg2;

    public AttachActionListener(View view, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.view = view;
        this.owner = first;
        this.arg = second;
        this.arg2 = third;
    }

    private final void onDetachIgnored(View view) {}
    private final void onAttachIgnored(View view) {}

    @Override
    public void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                // Removing the listener before doing the work means the step runs only on the
                // first attach, even if the view is later detached and attached again.
                this.view.removeOnAttachStateChangeListener(this);
                ((VerticalDataBindingBase) this.owner).footerText.animate().translationY(-(float) ((VerticalDataBindingBase) this.owner).footerText.getHeight()).alpha(0.0f).withEndAction(new BannerEndAction((VerticalDataBindingBase) this.owner, (String) this.arg, (Function0) this.arg2, 27, false)).start();
                return;
            default:
                this.view.removeOnAttachStateChangeListener(this);
                VerticalInputFragment owner = (VerticalInputFragment) this.owner;
                VerticalDataBindingBase binding = owner.binding;
                // binding is unset outside the view's lifetime, so reaching this throws a named
                // error instead of dereferencing null.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Context context = owner.requireContext();
                Bundle params = new Bundle();
                VerticalDataViewModel model = owner.getViewModel();
                // The result is "empty" only when none of systolic, diastolic or pulse was
                // recognised; a single recognised value is enough for "got_some".
                params.putString("result", model.getSpokenSystolic() == null && model.getSpokenPulse() == null && model.getSpokenDiastolic() == null ? "empty" : "got_some");
                params.putString("locale", Locale.getDefault().getLanguage());
                Object[] logArgs = new Object[2];
                logArgs[0] = "speech";
                logArgs[1] = params.toString();
                Timber.d("Track event %s, with params: %s", logArgs);
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                instance.logEvent("speech", params);
                View progressView = binding.loadingBar;
                Intrinsics.checkNotNullExpressionValue(progressView, "dictateProgress");
                // 8 is View.GONE, so the bar also stops taking layout space.
                progressView.setVisibility(8);
                binding.cancelButton.setEnabled(true);
                // This text goes into each DictateRetryAction, which shows it with nothing chained
                // after it; it is also shown directly when there is no field to prompt for.
                String retryText = owner.getString(2131951961);
                Intrinsics.checkNotNullExpressionValue(retryText, "getString(...)");
                // Picks one of two prompt variants depending on the current millisecond.
                boolean firstVariant = System.currentTimeMillis() % 2 == 0;
                Match type = (Match) this.arg;
                SpeechStatePresenter speechPresenter = (SpeechStatePresenter) this.arg2;
                // Each field gets its own prompt and a DictateRetryAction whose kind follows the
                // field. A non-null Match of any other subtype shows no banner at all.
                if (type instanceof Systolic) {
                    String prompt = firstVariant ? owner.getString(2131951861) : owner.getString(2131951862);
                    Intrinsics.checkNotNull(prompt);
                    speechPresenter.hideBannerAndRun(binding, prompt, new DictateRetryAction(speechPresenter, binding, retryText, 0));
                } else if (type instanceof Diastolic) {
                    String prompt = firstVariant ? owner.getString(2131951857) : owner.getString(2131951858);
                    Intrinsics.checkNotNull(prompt);
                    speechPresenter.hideBannerAndRun(binding, prompt, new DictateRetryAction(speechPresenter, binding, retryText, 1));
                } else if (type instanceof Pulse) {
                    String prompt = firstVariant ? owner.getString(2131951859) : owner.getString(2131951860);
                    Intrinsics.checkNotNull(prompt);
                    speechPresenter.hideBannerAndRun(binding, prompt, new DictateRetryAction(speechPresenter, binding, retryText, 2));
                } else if (type == null) {
                    // With no pending field, the retry text is shown directly and nothing is
                    // chained after it.
                    speechPresenter.hideBannerAndRun(binding, retryText, null);
                }
                // All three pickers are deselected whichever branch ran, so no field stays
                // highlighted after dictation.
                HorizontalPickerView[] views = {binding.fourthPicker, binding.firstPicker, binding.thirdPicker};
                List pickers = Arrays.asList(views);
                int size = pickers.size();
                int i = 0;
                while (i < size) {
                    HorizontalPickerView horizontalPickerView = (HorizontalPickerView) pickers.get(i);
                    i++;
                    horizontalPickerView.setSelected(false);
                }
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // No kind does any work on detach.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }
}
