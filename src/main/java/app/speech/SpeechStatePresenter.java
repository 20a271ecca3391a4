package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.internal.ads.JE;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import java.util.List;
import java.util.Locale;

import app.databinding.VerticalDataBindingBase;
import app.input.Diastolic;
import app.input.Match;
import input.MatchValue;
import app.input.Pulse;
import app.input.Systolic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import mobi.obsario.view.HorizontalPickerView;
import pdfviewer.DateSetCallback;
import tasks.BannerEndAction;
import app.myheart.worker.StringUtils;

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
    
    /**
     * Slides the footer up and fades it out, then runs the end action with the new text; if the
     * root is not attached yet, the same work is deferred to an attach listener.
     */
    public void hideBannerAndRun(
        VerticalDataBindingBase binding,
        String text,
        Function0 action
    ) {
        ViewDataBinding bindingUtil = ((VerticalInputFragment) fragment).binding;

        if (bindingUtil == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View root = bindingUtil.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        if (root.isAttachedToWindow()) {
            binding.footerText.animate().translationY(
                -binding.footerText.getHeight()
            ).alpha(
                0F
            ).withEndAction(
                new BannerEndAction(binding, text, action, 27, false)
            ).start();
        } else {
            // Animations on a detached view may never finish, so the work waits for attachment.
            root.addOnAttachStateChangeListener(
                new AttachActionListener(root, binding, text, action, 0)
            );
        }
    }
    
    /**
     * @param match recognized measurement type, or null
     */
    public void showState(Match match) {
        // Every presenter method reads binding first and throws if it is unset, so calls before
        // the view exists fail loudly.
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
                // Reports "empty" only when none of the three saved values was recognized; one
                // non-null value gives "got_some".
                bundle.putString("result",
                                 model.savedAge == null
                                 && model.savedWeight == null
                                 && model.savedHeight == null ?
                                 "empty" :
                                 "got_some");
                bundle.putString("locale", Locale.getDefault().getLanguage());
                Logger2.ErrorLog.log(
                    "Track event %s, with params: %s",
                    new Object[]{"speech", bundle.toString()}
                );
                // getInstance is called twice; both calls go to the same Firebase analytics
                // lookup.
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                instance.a(bundle, "speech");
                View dictateProgress = binding1.dictateProgress;
                Intrinsics.checkNotNullExpressionValue(dictateProgress, "dictateProgress");
                // 8 is View.GONE: the progress spinner is removed once dictation ends.
                dictateProgress.setVisibility(8);
                View cancelButton = binding1.cancelButton;
                cancelButton.setEnabled(true);
                String onSuccessVal = fragment.getString(2131951961);
                Intrinsics.checkNotNullExpressionValue(onSuccessVal, "getString(...)");

                // Picks one of two message variants by clock parity, so roughly half the results
                // show each wording.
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
                    // With no recognized type, the banner shows the success text and runs no
                    // follow-up action.
                    hideBannerAndRun(binding1, onSuccessVal, null);
                }
                
                // All three pickers lose the selection highlight after a result, whatever was
                // matched.
                for (
                    HorizontalPickerView picker : 
                        (List<HorizontalPickerView>) Pb.r_2.k(new HorizontalPickerView[]{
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
        // Deferred copy of this whole method, run once the root is attached.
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

            Bundle bundle = StringUtils.singleEntryBundle("result", "started");
            bundle.putString("locale", Locale.getDefault().getLanguage());
            objArr[1] = bundle.toString();
            Logger2.ErrorLog.log("Track event %s, with params: %s", objArr);
            Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
            instance.a(bundle, "speech");
            VerticalDataBindingBase binding1 = fragment.binding;

            if (binding1 != null) {
                View dictateProgress = binding1.dictateProgress;
                Intrinsics.checkNotNullExpressionValue(dictateProgress, "dictateProgress");
                // 0 is View.VISIBLE; cancel stays disabled while listening.
                dictateProgress.setVisibility(0);
                binding1.cancelButton.setEnabled(false);
                View footerText = binding1.footerText;
                // Slides the footer down by its own height, the opposite direction to
                // hideBannerAndRun.
                footerText.animate()
                    .translationY(footerText.getHeight())
                    .alpha(0.0f)
                    .withEndAction(new JE(binding1, 16, fragment))
                    .start();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            root.addOnAttachStateChangeListener(
                new SpeechStateListener(root, fragment, 0)
            );
        }
    }

    /**
     * Highlights the picker for the matched type and, if a value was recognized, animates it there
     * and stores it in the view model.
     */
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
            Logger2.ErrorLog.log("Selecting speech type: " + match);
            boolean systolic = match instanceof Systolic;
            HorizontalPickerView picker = binding1.thirdPicker;
            picker.setSelected(systolic);
            boolean diastolic = match instanceof Diastolic;
            HorizontalPickerView diastolicPicker = binding1.fourthPicker;
            diastolicPicker.setSelected(diastolic);
            boolean pulse = match instanceof Pulse;
            HorizontalPickerView pulsePicker = binding1.firstPicker;
            pulsePicker.setSelected(pulse);

            if (match != null) {
                MatchValue matchValue = match.getMatchValue();
                if (matchValue != null) {
                    float number = matchValue.value;
                    // picker starts as the systolic picker and is swapped only for the other two
                    // types; any other match type throws.
                    if (!systolic) {
                        if (match instanceof Diastolic) {
                            picker = diastolicPicker;
                        } else {
                            if (!(match instanceof Pulse)) {
                                throw new Cd.B_2(10);
                            }
                            picker = pulsePicker;
                        }
                    }
                    picker.setValueAnimated(number);
                    if (match instanceof Diastolic) {
                        // Values are truncated to int, so 72.9 is stored as 72.
                        fragment.getViewModel().savedHeight = (int) number;
                    } else if (match instanceof Pulse) {
                        fragment.getViewModel().savedWeight = (int) number;
                    } else if (systolic) {
                        fragment.getViewModel().savedAge = (int) number;
                    }
                }
            }
        } else {
            root.addOnAttachStateChangeListener(
                new SpeechTypeAttachListener(root, fragment, match)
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
            Bundle bundle = StringUtils.singleEntryBundle(
                "result", "timed_out"
            );
            bundle.putString("locale", Locale.getDefault().getLanguage());
            objArr[1] = bundle.toString();
            Logger2.ErrorLog.log("Track event %s, with params: %s", objArr);
            Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
            instance.a(bundle, "speech");
            // Timeout dialog with a single button that has no click action.
            p6.b_2 builder = new p6.b_2(fragment.requireContext());
            builder.C(2131951617, null);
            builder.D(2131952544);
            builder.z(2131951856);
            builder.s();
        } else {
            root.addOnAttachStateChangeListener(
                new SpeechStateListener(root, fragment, 2));
        }
    }
}
