package app.speech;

import android.view.View;

import app.input.Match;

/**
 * One-shot attach listener that runs SpeechStatePresenter.highlightSelection once the fragment's
 * view is attached, for a match recognised while it was not.
 */
public final class SpeechTypeAttachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final VerticalInputFragment fragment;
    public final Match match;

    public SpeechTypeAttachListener(View view, VerticalInputFragment fragment, Match match) {
        this.view = view;
        this.fragment = fragment;
        this.match = match;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Detaching itself first makes the work run on the first attach only.
        this.view.removeOnAttachStateChangeListener(this);
        this.fragment.speechParser.callback.highlightSelection(this.match);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
