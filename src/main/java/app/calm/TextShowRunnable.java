/*
 * Slide-in half of a text swap, run as the end action of the fade-out in TextSlideAttachListener.
 * It places the message view 100 × slideDistance pixels to the right, sets the text, and animates
 * the view to x 0 and full opacity over 1000 ms.
 */
package app.calm;

import android.widget.TextView;

import app.dispatch.CalmBinding;

import kotlin.jvm.functions.Function0;

public final class TextShowRunnable implements Runnable {

    public final CalmBinding binding;
    public final float slideDistance;
    public final String text;
    public final Function0 callback;

    public TextShowRunnable(CalmBinding binding, float slideDistance, String text, Function0 callback) {
        this.binding = binding;
        this.slideDistance = slideDistance;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void run() {
        ((TextView) binding.messageView).setTranslationX(100 * slideDistance);
        ((TextView) binding.messageView).setText(text);
        ((TextView) binding.messageView).animate()
                .translationX(0)
                .alpha(1)
                .setDuration(1000)
                .start();

        // With no callback nothing follows; otherwise the callback fires 5000 ms after this run,
        // which is 4 s after the slide-in ends.
        if (callback != null) {
            ((TextView) binding.messageView).postDelayed(new DelayedCallback(callback, 0), 5000);
        }
    }
}
