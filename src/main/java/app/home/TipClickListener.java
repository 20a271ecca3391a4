/*
 * Handles clicks on three controls of a tip card, chosen by kind: 0 closes the tip, 1 runs its
 * call to action, and any other value opens its help link. Kinds 0 and 1 first log an analytics
 * event through Timber and FirebaseAnalytics. The event is named by a prefix plus
 * TipViewHolder.trackingName of the bound tip and carries an empty bundle. Closing any tip, and
 * acting on the backup or diabetes tip, writes true under the tip's key in the private "tips"
 * SharedPreferences file. The host TipsFragment supplies the context, activity and dismiss methods
 * for these steps.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.myheart.MyHeartActivity;

import app.backup.BackupLauncher;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class TipClickListener implements View.OnClickListener {
    public final int kind;
    public final TipViewHolder holder;

    public TipClickListener(TipViewHolder tipViewHolder, int kind) {
        this.kind = kind;
        this.holder = tipViewHolder;
    }

    @Override
    public final void onClick(View view) {
        TipViewHolder tipViewHolder = this.holder;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tipViewHolder, "this$0");
                Context context = ((CardView) tipViewHolder.binding.root).getContext();
                // If trackingName returns "x", the event is "tip_close_x".
                String event = "tip_close_".concat(TipViewHolder.trackingName(tipViewHolder.getItem()));
                Bundle bundle = new Bundle();
                Timber.d("Track event %s, with params: %s", event, bundle.toString());
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                Intrinsics.checkNotNullParameter(event, "event");
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
                firebaseAnalytics.logEvent(event, bundle);
                TipItem item = tipViewHolder.getItem();
                TipsFragment hostFragment = tipViewHolder.callback;
                hostFragment.getClass();
                // requireContext throws if the fragment is not attached when the click arrives.
                Context hostContext = hostFragment.requireContext();
                String key = item.key;
                Intrinsics.checkNotNullParameter(key, "key");
                // Mode 0 is Context.MODE_PRIVATE; other tip actions write to the same "tips" file.
                SharedPreferences sharedPreferences = hostContext.getSharedPreferences("tips", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(key, true);
                // commit writes synchronously before returning, so the flag is on disk before the
                // click handler ends.
                editor.commit();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(tipViewHolder, "this$0");
                Context context2 = ((CardView) tipViewHolder.binding.root).getContext();
                // Same naming as the close event, with the "tip_cta_" prefix.
                String ctaEvent = "tip_cta_".concat(TipViewHolder.trackingName(tipViewHolder.getItem()));
                Bundle bundle2 = new Bundle();
                Timber.d("Track event %s, with params: %s", ctaEvent, bundle2.toString());
                Intrinsics.checkNotNullParameter(context2, "context");
                Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context2), "getInstance(...)");
                Intrinsics.checkNotNullParameter(ctaEvent, "event");
                FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(context2);
                Intrinsics.checkNotNullExpressionValue(firebaseAnalytics2, "getInstance(...)");
                firebaseAnalytics2.logEvent(ctaEvent, bundle2);
                TipItem item2 = tipViewHolder.getItem();
                TipsFragment pressureViewModel = tipViewHolder.callback;
                pressureViewModel.getClass();
                // Keys not listed fall to the default branch, so their call to action only logs
                // the event.
                switch (item2.key) {
                    case "KEY_TIP_ACCOUNT":
                        ((MyHeartActivity) pressureViewModel.requireActivity()).onMenuItemSelected(2131362456);
                        return;
                    case "KEY_TIP_BACKUP":
                        // Backup is launched first, then its flag is written, and the flag is
                        // written however the launch turns out.
                        BackupLauncher.launch(pressureViewModel.getContext(), true);
                        SharedPreferences sharedPreferences2 = pressureViewModel.requireContext().getSharedPreferences("tips", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
                        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                        editor2.putBoolean("KEY_TIP_BACKUP", true);
                        editor2.commit();
                        return;
                    case "KEY_TIP_REMINDER":
                        ((MyHeartActivity) pressureViewModel.requireActivity()).onMenuItemSelected(2131362449);
                        return;
                    // Calm and community tips are handled by the fragment's own dismiss methods
                    // rather than a direct write here.
                    case "KEY_TIP_CALM":
                        pressureViewModel.dismissCalmTip();
                        return;
                    case "KEY_TIP_COMMUNITY":
                        pressureViewModel.dismissCommunityTip();
                        return;
                    case "KEY_TIP_DIABETES":
                        Intent intent2 = new Intent();
                        intent2.setAction("android.intent.action.VIEW");
                        intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.diabetes"));
                        // If no app can open the store link, the exception is swallowed and the
                        // flag below is still written, so the tip counts as acted on anyway.
                        try {
                            pressureViewModel.requireActivity().startActivity(intent2);
                        } catch (ActivityNotFoundException ignored) {
                        }
                        SharedPreferences sharedPreferences3 = pressureViewModel.requireContext().getSharedPreferences("tips", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "getSharedPreferences(...)");
                        SharedPreferences.Editor editor3 = sharedPreferences3.edit();
                        editor3.putBoolean("KEY_TIP_DIABETES", true);
                        editor3.commit();
                        return;
                    default:
                        return;
                }
            default:
                Intrinsics.checkNotNullParameter(tipViewHolder, "this$0");
                // A tip with no help link makes this click do nothing; otherwise the link opens in
                // a custom tab.
                Uri helpLink = tipViewHolder.getItem().helpLink;
                if (helpLink != null) {
                    new CustomTabsIntent.Builder().build().launchUrl(view.getContext(), helpLink);
                    return;
                }
                return;
        }
    }
}
