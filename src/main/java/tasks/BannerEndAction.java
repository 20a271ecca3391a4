package tasks;

import android.widget.TextView;

import app.databinding.VerticalDataBindingBase;

import kotlin.jvm.functions.Function0;

/**
 * End action of the vertical form's banner slide-out: shows the new text, slides the banner back in
 * from the other side, then runs the follow-up action, if any.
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
        banner.animate().translationY(0f).alpha(1f).withEndAction(() -> {
            if (action != null) {
                action.invoke();
            }
        }).start();
    }
}
