/*
 * Builds the frame around an interstitial's close button. Runtime flags choose its image and
 * fade-in, and a click finishes the hosting activity. The style flag R0 picks the image: empty or
 * "default" gives the platform dialog button, and "white" or "black" give drawables from the
 * environment's Resources. An unknown style, null Resources or a missing resource all fall back to
 * the platform image. Padding and size come from the Insets through kd_2 calls. A positive
 * duration flag fades the button in from invisible.
 */
package app.overlay;

import anim.FadeListener;

import client.AdsHolder;
import client.ContextHolder;

import container.ServiceContainer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.d7_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.kd_2;
import com.google.android.gms.internal.ads.od_2;

/** Container for the interstitial ad close button. */
public final class CloseButtonLayout extends FrameLayout implements View.OnClickListener {

    /**
     * It is typed as ColorPaletteKt, but onClick casts it to PageTask, so any non-null listener
     * must be a PageTask.
     */
    public final ColorPaletteKt listener;
    public final ImageButton closeButton;

    public CloseButtonLayout(Context context, Insets insets, ColorPaletteKt ad) {
        super(context);
        this.listener = ad;
        // The frame itself listens too, so a tap on its empty area closes the ad just like a tap
        // on the button.
        setOnClickListener(this);

        closeButton = new ImageButton(context);

        // Use a drawable to configure the close button.
        d7_2 styleFlag = g7_2.R0;
        ContextHolder contextHolder = ContextHolder.INSTANCE;
        String style = (String) contextHolder.flags.a(styleFlag);
        boolean isEmpty = TextUtils.isEmpty(style);
        Drawable drawable = null;
        if (isEmpty || "default".equals(style)) {
            closeButton.setImageResource(android.R.drawable.btn_dialog);
        } else {
            Resources resources = ServiceContainer.INSTANCE.environment.a();
            // Example: "white" loads one drawable and "black" another. Any other value, such as
            // "blue", leaves drawable null and gets the platform image below.
            if (resources != null) {
                try {
                    if ("white".equals(style)) {
                        drawable = resources.getDrawable(2131230844);
                    } else if ("black".equals(style)) {
                        drawable = resources.getDrawable(2131230843);
                    }
                } catch (Resources.NotFoundException e) {
                    od_2.b("Close button resource not found, falling back to default.");
                }

                if (drawable != null) {
                    closeButton.setImageDrawable(drawable);
                    closeButton.setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    closeButton.setImageResource(android.R.drawable.btn_dialog);
                }
            } else {
                closeButton.setImageResource(android.R.drawable.btn_dialog);
            }
        }
        // A background colour of 0 makes the background transparent, so only the image shows.
        closeButton.setBackgroundColor(0);
        closeButton.setOnClickListener(this);

        // Set the transparent padding around the close button.
        kd_2 adUtil = AdsHolder.INSTANCE.adUtil;
        // Padding sides: left comes from insets.left through kd_2.l and top is fixed at 0. Right
        // comes from insets.right and bottom from insets.top, both through kd_2.i with the display
        // metrics.
        int leftPadding = kd_2.l(context, insets.left);
        int topPadding = kd_2.i(context.getResources().getDisplayMetrics(), 0);
        int right = insets.right;
        int rightPadding = kd_2.i(context.getResources().getDisplayMetrics(), right);
        int bottom = insets.top;
        closeButton.setPadding(leftPadding, topPadding, rightPadding, kd_2.i(context.getResources().getDisplayMetrics(), bottom));
        closeButton.setContentDescription("Interstitial close button");

        // Width is left + right + bottom and height is bottom + top, both converted by kd_2.i. For
        // example, left 4, right 4, bottom 32, top 4 give 40 by 36 before conversion.
        int size = insets.bottom;
        int width = kd_2.i(context.getResources().getDisplayMetrics(), insets.right + insets.left + size);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, kd_2.i(context.getResources().getDisplayMetrics(), insets.bottom + insets.top), 17);
        addView(closeButton, layoutParams);

        d7_2 durationFlag = g7_2.S0;
        long duration = ((Long) contextHolder.flags.a(durationFlag)).longValue();

        // With a zero or negative duration the button stays fully opaque and does not animate.
        if (duration <= 0) {
            return;
        }

        // Fade the button in over the configured duration, optionally with a listener.
        FadeListener fadeListener = null;
        d7_2 listenerFlag = g7_2.T0;
        // Flag T0 decides whether the animation gets a FadeListener. Otherwise the listener passed
        // is null.
        if (((Boolean) contextHolder.flags.a(listenerFlag)).booleanValue()) {
            fadeListener = new FadeListener(4, this);
        }
        // Alpha must be 0 before animating, or the fade would start from a visible button.
        closeButton.setAlpha(0.0f);
        closeButton.animate().alpha(1.0f).setDuration(duration).setListener(fadeListener);
    }

    @Override
    public final void onClick(View v) {
        ColorPaletteKt ad = this.listener;
        // With a null listener, taps do nothing.
        if (ad != null) {
            PageTask pageTask = (PageTask) ad;
            pageTask.closeState = 2;
            pageTask.activity.finish();
        }
    }
}
