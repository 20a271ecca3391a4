/*
 * Applies dictation progress and results to the fragment's screen and records speech analytics.
 * Each public method except onDateSet first requires the fragment's binding, then checks whether
 * the root view is attached to a window. If it is attached, the views change at once; if not, an
 * attach listener holding the same arguments is registered on the root instead. showListening,
 * showState and showTimeoutDialog log a speech event with a result and the device language.
 * highlightSelection pushes a recognised value into the matching picker and the view model, and
 * the class also serves as the date picker's callback.
 */
package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

// cut: waits for JE (missing: the end action of the listening banner, merged into a Mobile Ads class); restore when it is written
// import com.google.android.gms.internal.ads.JE;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import java.util.List;
import java.util.Locale;

import androidx.core.os.BundleKt;

import app.databinding.VerticalDataBindingBase;
import app.input.Diastolic;
import app.input.DialogClickListener;
import app.input.Match;
import app.input.Pulse;
import app.input.Systolic;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import mobi.obsario.view.HorizontalPickerView;
import mobi.obsario.view.OnNumberChangedListener;
import pdfviewer.DateSetCallback;
import tasks.BannerEndAction;
import timber.log.Timber;

/**
 * Presents the voice dictation result domain state to the user.
 */
public final class SpeechStatePresenter implements DateSetCallback {

    public final VerticalInputFragment fragment;

    public SpeechStatePresenter(VerticalInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        ((VerticalInputFragment) fragment).getViewModel().handleAction(
            new UpdateDate(year, month, day)
        );
    }
    
    public void hideBannerAndRun(
        VerticalDataBindingBase binding,
        String text,
        Function0 action
    ) {
        // The fragment's own binding is required here, even though the passed binding is the one
        // animated.
        ViewDataBinding bindingUtil = ((VerticalInputFragment) fragment).binding;

        if (bindingUtil == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View root = bindingUtil.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        if (root.isAttachedToWindow()) {
            // Slides the footer up by its own height, for example from 0 to -48 px, while fading
            // it out; BannerEndAction receives the text and action once the animation ends.
            binding.footerText.animate().translationY(
                -binding.footerText.getHeight()
            ).alpha(
                0F
            ).withEndAction(
                new BannerEndAction(binding, text, action, 27, false)
            ).start();
        } else {
            // Nothing animates now; AttachActionListener with mode 0 receives the same binding,
            // text and action.
            root.addOnAttachStateChangeListener(
                new AttachActionListener(root, binding, text, action, 0)
            );
        }
    }
    
    /**
     * @param match recognized measurement type, or null
     */
    public void showState(Match match) {
        VerticalInputFragment fragment = (VerticalInputFragment) this.fragment;
        ViewDataBinding binding = fragment.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        if (root.isAttachedToWindow()) {
            VerticalDataBindingBase binding1 = fragment.binding;

            if (binding1 != null) {
                Context context = fragment.requireContext();

                Bundle bundle = new Bundle();
                VerticalDataViewModel model = fragment.getViewModel();
                // The result is "empty" only when no spoken systolic, diastolic or pulse value is
                // set; a single value, such as a pulse of 72, is enough for got_some.
                bundle.putString("result",
                                 model.getSpokenSystolic() == null
                                 && model.getSpokenPulse() == null
                                 && model.getSpokenDiastolic() == null ?
                                 "empty" :
                                 "got_some");
                // Only the language code is recorded, for example en, without the country.
                bundle.putString("locale", Locale.getDefault().getLanguage());
                Timber.d(
                    "Track event %s, with params: %s",
                    new Object[]{"speech", bundle.toString()}
                );
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                instance.logEvent("speech", bundle);
                View dictateProgress = binding1.loadingBar;
                Intrinsics.checkNotNullExpressionValue(dictateProgress, "dictateProgress");
                // 8 is View.GONE, so the progress bar stops taking space; the cancel button is
                // re-enabled after showListening disabled it.
                dictateProgress.setVisibility(8);
                View cancelButton = binding1.cancelButton;
                cancelButton.setEnabled(true);
                String onSuccessVal = fragment.getString(2131951961);
                Intrinsics.checkNotNullExpressionValue(onSuccessVal, "getString(...)");

                // The parity of the clock picks between two strings per type: an even millisecond
                // count selects the second string of each pair, an odd one the first.
                boolean useTrick = System.currentTimeMillis() % 2 == 0;
                String x;
                if (match instanceof Systolic) {
                    x = !useTrick
                    ? fragment.getString(2131951862) 
                    : fragment.getString(2131951861);
                    Intrinsics.checkNotNull(x);
                    hideBannerAndRun(binding1, x,
                                     new DictateRetryAction(this, binding1, onSuccessVal, 0));
                } else if (match instanceof Diastolic) {
                    x = !useTrick
                    ? fragment.getString(2131951858) 
                    : fragment.getString(2131951857);
                    Intrinsics.checkNotNull(x);
                    hideBannerAndRun(binding1, x,
                                     new DictateRetryAction(this, binding1, onSuccessVal, 1));
                } else if (match instanceof Pulse) {
                    x = !useTrick
                    ? fragment.getString(2131951860) 
                    : fragment.getString(2131951859)
                    ;
                    Intrinsics.checkNotNull(x);
                    hideBannerAndRun(
                        binding1, 
                        x, 
                        new DictateRetryAction(this, binding1, onSuccessVal, 2)
                    );
                } else if (match == null) {
                    // With no match, the success text is shown and no action follows.
                    hideBannerAndRun(binding1, onSuccessVal, null);
                }
                
                // All three pickers are deselected for every outcome, including a Match of another
                // type that changed no banner.
                for (
                    HorizontalPickerView picker : 
                        (List<HorizontalPickerView>) CollectionsKt.listOf(new HorizontalPickerView[]{
                                                          binding1.thirdPicker,
                                                          binding1.fourthPicker,
                                                          binding1.firstPicker
                    })
                )
                {
                    picker.setSelected(false);
                }
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Reached only when the root is detached; the listener receives the fragment, the match
        // and this presenter with mode 1.
        root.addOnAttachStateChangeListener(
            new AttachActionListener(root, fragment, match, this, 1)
        );
    }
    
    public void showListening() {
        VerticalInputFragment fragment = (VerticalInputFragment) this.fragment;
        ViewDataBinding binding = fragment.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        if (root.isAttachedToWindow()) {
            Context context = fragment.requireContext();
            Object[] objArr = new Object[2];
            objArr[0] = "speech";

            // The result is started for this event; the locale is added the same way as in
            // showState.
            Bundle bundle = BundleKt.bundleOf(new Pair("result", "started"));
            bundle.putString("locale", Locale.getDefault().getLanguage());
            objArr[1] = bundle.toString();
            Timber.d("Track event %s, with params: %s", objArr);
            Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
            instance.logEvent("speech", bundle);
            VerticalDataBindingBase binding1 = fragment.binding;

            if (binding1 != null) {
                View dictateProgress = binding1.loadingBar;
                Intrinsics.checkNotNullExpressionValue(dictateProgress, "dictateProgress");
                // 0 is View.VISIBLE; the cancel button is disabled here and showState re-enables
                // it.
                dictateProgress.setVisibility(0);
                binding1.cancelButton.setEnabled(false);
                View footerText = binding1.footerText;
                // The footer slides down by its height while fading out, the opposite direction to
                // hideBannerAndRun.
                footerText.animate()
                    .translationY(footerText.getHeight())
                    .alpha(0.0f)
                    // cut: waits for JE (missing: the listening banner's end action); restore when it is written
                    // .withEndAction(new JE(binding1, 16, fragment))
                    .start();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // When the root is detached, SpeechStateListener with mode 0 is registered in place of
            // the work.
            root.addOnAttachStateChangeListener(
                new SpeechStateListener(root, fragment, 0)
            );
        }
    }

    public void highlightSelection(Match match)
    {
        VerticalInputFragment fragment = (VerticalInputFragment) this.fragment;
        ViewDataBinding binding = fragment.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        if (root.isAttachedToWindow()) {
            VerticalDataBindingBase binding1 = fragment.binding;

            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Timber.d("Selecting speech type: " + match);
            // Exactly one picker is marked selected for a Systolic, Diastolic or Pulse match; a
            // null or other match deselects all three.
            boolean systolic = match instanceof Systolic;
            // thirdPicker holds systolic, fourthPicker diastolic and firstPicker pulse, the same
            // three that showState deselects.
            HorizontalPickerView picker = binding1.thirdPicker;
            picker.setSelected(systolic);
            boolean diastolic = match instanceof Diastolic;
            HorizontalPickerView diastolicPicker = binding1.fourthPicker;
            diastolicPicker.setSelected(diastolic);
            boolean pulse = match instanceof Pulse;
            HorizontalPickerView pulsePicker = binding1.firstPicker;
            pulsePicker.setSelected(pulse);

            if (match != null) {
                DialogClickListener matchValue = match.getMatch();
                // A match without a recognised value only changes the selection.
                if (matchValue != null) {
                    float number = matchValue.value;
                    // picker still points at thirdPicker when the match is systolic, so only the
                    // other two types reassign it.
                    if (!systolic) {
                        if (match instanceof Diastolic) {
                            picker = diastolicPicker;
                        } else {
                            if (!(match instanceof Pulse)) {
                                // A Match of any other type that carries a value ends here with
                                // NoWhenBranchMatchedException, after the selection was already
                                // cleared.
                                throw new NoWhenBranchMatchedException();
                            }
                            picker = pulsePicker;
                        }
                    }
                    // The picker shows the value and tells its listeners, as a drag to it would, so
                    // the view model takes it.
                    picker.setValue(number);
                    for (OnNumberChangedListener listener : picker.listeners) {
                        listener.onNumberChanged(number);
                    }
                    if (match instanceof Diastolic) {
                        // The spoken value is stored truncated, so 72.9 is kept as 72, after the
                        // picker listeners have already seen the float.
                        fragment.getViewModel().setSpokenDiastolic((int) number);
                    } else if (match instanceof Pulse) {
                        fragment.getViewModel().setSpokenPulse((int) number);
                    } else if (systolic) {
                        fragment.getViewModel().setSpokenSystolic((int) number);
                    }
                }
            }
        } else {
            // SpeechTypeSelector is handed the root, the fragment and the match in place of the
            // work.
            root.addOnAttachStateChangeListener(
                new SpeechTypeSelector(root, fragment, match)
            );
        }
    }

    public void showTimeoutDialog() {
        VerticalInputFragment fragment = (VerticalInputFragment) this.fragment;
        ViewDataBinding binding = fragment.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        if (root.isAttachedToWindow()) {
            Context context = fragment.requireContext();
            Object[] objArr = new Object[2];
            objArr[0] = "speech";
            // timed_out marks this outcome in the speech analytics event.
            Bundle bundle = BundleKt.bundleOf(new Pair(
                "result", "timed_out"
            ));
            bundle.putString("locale", Locale.getDefault().getLanguage());
            objArr[1] = bundle.toString();
            Timber.d("Track event %s, with params: %s", objArr);
            Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
            instance.logEvent("speech", bundle);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
            // The positive button has no listener, so tapping it only closes the dialog.
            builder.setPositiveButton(2131951617, null);
            builder.setTitle(2131952544);
            builder.setMessage(2131951856);
            builder.show();
        } else {
            root.addOnAttachStateChangeListener(
                new SpeechStateListener(root, fragment, 2));
        }
    }
}
