/*
 * Shows a tip card and logs at most one analytics view event per holder. The constructor wires the
 * primary image, the call-to-action button and the help icon to TipClickListener modes 0, 1 and 2.
 * Those listeners receive this holder, and getItem throws until bind has set the tip.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import binding.CostCardBinding;
import app.list.ItemViewHolder;
import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * The ViewHolder for [TipItem].
 */
public final class TipViewHolder extends ItemViewHolder {
    public final CostCardBinding binding;
    public final TipsFragment callback;
    /**
     * Set after the first view event. Nothing in this class clears it, so a recycled holder bound
     * to another tip logs no further view event.
     */
    public boolean tracked;
    public TipItem item;
    public TipViewHolder(CostCardBinding binding, TipsFragment callback) {
        super((CardView) binding.root);
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullExpressionValue((CardView) binding.root, "getRoot(...)");
        this.binding = binding;
        this.callback = callback;
        ((ImageView) this.binding.primary).setOnClickListener(new TipClickListener(this, 0));
        ((MaterialButton) this.binding.button).setOnClickListener(new TipClickListener(this, 1));
        ((ImageView) this.binding.link).setOnClickListener(new TipClickListener(this, 2));
    }

    /**
     * Maps the tip's key to the name used in its analytics event.
     */
    public static String trackingName(TipItem tip) {
        // Keys not listed here map to "other", so such a tip logs tip_view_other. A null key
        // throws NullPointerException, as a switch on a String does.
        switch (tip.key) {
            case "KEY_TIP_REMINDER":
                return "reminder";
            case "KEY_TIP_DIABETES":
                return "diabetes";
            case "KEY_TIP_CALM":
                return "calm";
            case "KEY_TIP_ACCOUNT":
                return "account";
            case "KEY_TIP_BACKUP":
                return "backup";
            case "KEY_TIP_COMMUNITY":
                return "community";
            default:
                break;
        }
        return "other";
    }

    @Override
    public final void bind(ListItem item) {
        TipItem item2 = (TipItem) item;
        Intrinsics.checkNotNullParameter(item2, "item");
        this.item = item2;
        ((TextView) this.binding.container).setText(item2.title);
        ((TextView) this.binding.secondary).setText(item2.heading);
        ((TextView) this.binding.tertiary).setText(item2.message);
        ((ImageView) this.binding.image).setImageResource(item2.image);
        ((MaterialButton) this.binding.button).setText(item2.ctaText);
        View help = (ImageView) this.binding.link;
        Intrinsics.checkNotNullExpressionValue(help, "help");
        // The help icon is VISIBLE (0) only when the tip has a help link, and GONE (8) otherwise.
        help.setVisibility(item2.helpLink != null ? 0 : 8);
        if (!this.tracked) {
            Context context = ((CardView) this.binding.root).getContext();
            // Example: the key KEY_TIP_BACKUP yields the event tip_view_backup, which is logged to
            // Firebase Analytics with an empty Bundle.
            String event = "tip_view_".concat(trackingName(item2));
            Bundle params = new Bundle();
            Timber.d("Track event %s, with params: %s", event, params.toString());
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
            Intrinsics.checkNotNullParameter(event, "event");
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(...)");
            analytics.logEvent(event, params);
            this.tracked = true;
        }
    }

    /**
     * Throws Kotlin's uninitialized-property exception if it is called before the first bind.
     */
    public final TipItem getItem() {
        TipItem tipItem = this.item;
        if (tipItem != null) {
            return tipItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }
}
