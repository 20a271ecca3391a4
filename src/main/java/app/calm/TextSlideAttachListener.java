/*
 * Once the view attaches, removes itself as a listener and starts a 1000 ms animation that slides
 * the message view 100 dp left while fading it out. Its end action, a TextShowRunnable given the
 * same density, brings the new text in from the right.
 */
package app.calm;

import android.view.View;
import android.widget.TextView;

import app.dispatch.CalmBinding;

import kotlin.jvm.functions.Function0;

public final class TextSlideAttachListener implements View.OnAttachStateChangeListener {

    public final View view;
    public final CalmFragment fragment;
    public final CalmBinding binding;
    public final String text;
    public final Function0 callback;

    public TextSlideAttachListener(View view, CalmFragment fragment, CalmBinding binding, String text, Function0 callback) {
        this.view = view;
        this.fragment = fragment;
        this.binding = binding;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Removed first so that a later re-attach does not replay the swap.
        view.removeOnAttachStateChangeListener(this);

        // Density turns 100 dp into pixels, so density 3 gives −300 px; requireContext throws if
        // the fragment has no context.
        float d = fragment.requireContext().getResources().getDisplayMetrics().density;
        ((TextView) binding.messageView).animate()
                .translationX(-100 * d)
                .alpha(0f)
                .setDuration(1000)
                .withEndAction(new TextShowRunnable(binding, d, text, callback))
                .start();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
