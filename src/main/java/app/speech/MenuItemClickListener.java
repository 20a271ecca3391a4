/*
 * Handles clicks for a VerticalInputFragment, with action choosing among thirteen responses.
 * Several actions log a "help" analytics event tagged with a data_type, then show an information
 * dialog. Others open a tag input dialog, show CalmFragment, show dialogs whose buttons go to
 * DialogClickHandler, or send a NoArgEvent to the fragment's view model, one of them after a short
 * vibration. Every branch first checks that owner is not null, and those calling requireContext
 * need the fragment attached or they throw.
 */
package app.speech;

import app.calm.CalmFragment;
import app.internal.utils.DialogHelper;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import mobi.obsario.translation.Translator;

import timber.log.Timber;

public final class MenuItemClickListener implements View.OnClickListener {
    public final int action;
    public final VerticalInputFragment owner;

    /**
     * action is fixed for the listener's life; values 0 to 11 pick a case and any other value
     * falls to the default branch.
     */
    public MenuItemClickListener(VerticalInputFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VerticalInputFragment verticalInputFragment2 = (VerticalInputFragment) this.owner;
                Intrinsics.checkNotNullParameter(verticalInputFragment2, "this$0");
                // Opens a text input dialog with empty initial text; the entered text reaches
                // WeatherToggleCallback.onTagEntered, which sends a CreateTagEvent. The 2 passed
                // there matters only for permission results, not for tag text.
                DialogHelper.showInputDialog(verticalInputFragment2.getContext(), verticalInputFragment2.getString(2131951783), "", new WeatherToggleCallback(verticalInputFragment2, 2));
                return;
            case 1:
                Fragment hostFragment = this.owner;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                Context context = hostFragment.requireContext();
                // The data_type value marks which help topic was opened; cases 2 to 4 and 6 follow
                // the same pattern with weight, description, oxygen and bp.
                Bundle createBundle = BundleKt.bundleOf(new Pair("data_type", "tags"));
                // Logs the event through Timber at debug level before sending it to analytics.
                Timber.d("Track event %s, with params: %s", new Object[]{"help", createBundle.toString()});
                // The first getInstance call only checks that the result is not null; the second
                // call sends the event.
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                FirebaseAnalytics.getInstance(context).logEvent("help", createBundle);
                String message = hostFragment.getString(2131951946);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(hostFragment.requireContext());
                // A null listener means the positive button just closes the dialog.
                builder.setPositiveButton(2131951617, null);
                builder.setTitle(2131951941);
                builder.setMessage(message);
                builder.show();
                return;
            case 2:
                Fragment hostFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(hostFragment2, "this$0");
                Context context2 = hostFragment2.requireContext();
                Bundle createBundle2 = BundleKt.bundleOf(new Pair("data_type", "weight"));
                Timber.d("Track event %s, with params: %s", new Object[]{"help", createBundle2.toString()});
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context2), "getInstance(...)");
                FirebaseAnalytics.getInstance(context2).logEvent("help", createBundle2);
                String message2 = hostFragment2.getString(2131951947);
                Intrinsics.checkNotNullExpressionValue(message2, "getString(...)");
                MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(hostFragment2.requireContext());
                builder2.setPositiveButton(2131951617, null);
                builder2.setTitle(2131951941);
                builder2.setMessage(message2);
                builder2.show();
                return;
            case 3:
                Fragment hostFragment3 = this.owner;
                Intrinsics.checkNotNullParameter(hostFragment3, "this$0");
                Context context3 = hostFragment3.requireContext();
                Bundle createBundle3 = BundleKt.bundleOf(new Pair("data_type", "description"));
                Timber.d("Track event %s, with params: %s", new Object[]{"help", createBundle3.toString()});
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context3), "getInstance(...)");
                FirebaseAnalytics.getInstance(context3).logEvent("help", createBundle3);
                String message3 = hostFragment3.getString(2131951942);
                Intrinsics.checkNotNullExpressionValue(message3, "getString(...)");
                MaterialAlertDialogBuilder builder3 = new MaterialAlertDialogBuilder(hostFragment3.requireContext());
                builder3.setPositiveButton(2131951617, null);
                builder3.setTitle(2131951941);
                builder3.setMessage(message3);
                builder3.show();
                return;
            case 4:
                Fragment hostFragment4 = this.owner;
                Intrinsics.checkNotNullParameter(hostFragment4, "this$0");
                Context context4 = hostFragment4.requireContext();
                Bundle createBundle4 = BundleKt.bundleOf(new Pair("data_type", "oxygen"));
                Timber.d("Track event %s, with params: %s", new Object[]{"help", createBundle4.toString()});
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context4), "getInstance(...)");
                FirebaseAnalytics.getInstance(context4).logEvent("help", createBundle4);
                // Unlike the other help dialogs, this message comes from Translator rather than
                // from a string resource.
                String translate = Translator.INSTANCE.translate("Track your blood oxygen saturation on a daily basis, to keep an eye on this important factor");
                MaterialAlertDialogBuilder builder4 = new MaterialAlertDialogBuilder(hostFragment4.requireContext());
                builder4.setPositiveButton(2131951617, null);
                builder4.setTitle(2131951941);
                builder4.setMessage(translate);
                builder4.show();
                return;
            // Shows the CalmFragment using the host's parent fragment manager.
            case 5:
                Fragment hostFragment5 = this.owner;
                Intrinsics.checkNotNullParameter(hostFragment5, "this$0");
                CalmFragment calmFragment = new CalmFragment();
                calmFragment.show(hostFragment5.getParentFragmentManager(), (String) null);
                return;
            case 6:
                VerticalInputFragment verticalInputFragment3 = (VerticalInputFragment) this.owner;
                Intrinsics.checkNotNullParameter(verticalInputFragment3, "this$0");
                Context context5 = verticalInputFragment3.requireContext();
                Bundle createBundle5 = BundleKt.bundleOf(new Pair("data_type", "bp"));
                Timber.d("Track event %s, with params: %s", new Object[]{"help", createBundle5.toString()});
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context5), "getInstance(...)");
                FirebaseAnalytics.getInstance(context5).logEvent("help", createBundle5);
                MaterialAlertDialogBuilder builder5 = new MaterialAlertDialogBuilder(verticalInputFragment3.requireContext());
                builder5.setTitle(2131951700);
                builder5.setMessage(2131951943);
                // The positive button is handled by DialogClickHandler with code 1; the negative
                // button only closes the dialog.
                builder5.setPositiveButton(2131952337, new DialogClickHandler(verticalInputFragment3, 1));
                builder5.setNegativeButton(2131951616, null);
                builder5.show();
                return;
            case 7:
                VerticalInputFragment verticalInputFragment4 = (VerticalInputFragment) this.owner;
                Intrinsics.checkNotNullParameter(verticalInputFragment4, "this$0");
                // Cases 7, 8, 11 and the default only forward a NoArgEvent to the view model and
                // show nothing themselves.
                verticalInputFragment4.getViewModel().handleAction(NoArgEvent.SIXTH);
                return;
            case 8:
                VerticalInputFragment verticalInputFragment5 = (VerticalInputFragment) this.owner;
                Intrinsics.checkNotNullParameter(verticalInputFragment5, "this$0");
                verticalInputFragment5.getViewModel().handleAction(NoArgEvent.FIFTH);
                return;
            case 9:
                VerticalInputFragment verticalInputFragment6 = (VerticalInputFragment) this.owner;
                Intrinsics.checkNotNullParameter(verticalInputFragment6, "this$0");
                // haptic must be set before the click; if it is still null,
                // throwUninitializedPropertyAccessException throws and no event is sent.
                Vibrator forwardingAdapter = verticalInputFragment6.haptic;
                if (forwardingAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("haptic");
                    throw null;
                }
                // Above API 26 the one-shot effect runs 100 ms at amplitude 100 out of 255; on API
                // 26 and below the older vibrate(long) call runs for 100 ms.
                if (Build.VERSION.SDK_INT > 26) {
                    forwardingAdapter.vibrate(VibrationEffect.createOneShot(100, 100));
                } else {
                    forwardingAdapter.vibrate(100);
                }
                // The FOURTH event is sent only after the vibration call returns.
                verticalInputFragment6.getViewModel().handleAction(NoArgEvent.FOURTH);
                return;
            case 10:
                VerticalInputFragment verticalInputFragment7 = (VerticalInputFragment) this.owner;
                Intrinsics.checkNotNullParameter(verticalInputFragment7, "this$0");
                MaterialAlertDialogBuilder builder6 = new MaterialAlertDialogBuilder(verticalInputFragment7.requireContext());
                // No analytics event here; the positive button goes to DialogClickHandler with
                // code 2 and there is no negative button.
                builder6.setPositiveButton(2131951617, new DialogClickHandler(verticalInputFragment7, 2));
                builder6.setTitle(2131952544);
                builder6.setMessage(2131952550);
                builder6.show();
                return;
            case 11:
                VerticalInputFragment verticalInputFragment8 = (VerticalInputFragment) this.owner;
                Intrinsics.checkNotNullParameter(verticalInputFragment8, "this$0");
                verticalInputFragment8.getViewModel().handleAction(NoArgEvent.SECOND);
                return;
            default:
                VerticalInputFragment verticalInputFragment9 = (VerticalInputFragment) this.owner;
                Intrinsics.checkNotNullParameter(verticalInputFragment9, "this$0");
                // Reached for any action value outside 0 to 11.
                verticalInputFragment9.getViewModel().handleAction(NoArgEvent.THIRD);
                return;
        }
    }
}
