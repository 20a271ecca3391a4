package tasks;

import android.widget.TextView;

import app.databinding.VerticalDataBindingBase;

import kotlin.jvm.functions.Function0;

/**
 * End action of the vertical form's banner slide-out: shows the new text and slides the banner back
 * in from the other side; a follow-up action, if any, runs a while later.
 */
public final class BannerEndAction implements Runnable {
    public final VerticalDataBindingBase binding;
    public final String text;
    public final Function0 action;
    public final int kind;
    public final boolean flag;

    public BannerEndAction(VerticalDataBindingBase binding, String text, Function0 action, int kind, boolean flag) {
        this.binding = binding;
        this.text = text;
        this.action = action;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        TextView banner = binding.footerText;
        banner.setText(text);
        // The banner left upwards, so it comes back from below.
        banner.setTranslationY(banner.getHeight());
        // Alpha returns to 1 as it rises, so it fades back in while sliding.
        banner.animate().translationY(0f).alpha(1f).start();
        // As on the calm screen's message (app.calm.TextShowRunnable), the follow-up runs 5 s after
        // the text starts entering; with none, nothing is scheduled.
        if (action != null) {
            // Posted through the banner, so the action runs on the main thread.
            banner.postDelayed(() -> action.invoke(), 5000);
        }
    }
}
