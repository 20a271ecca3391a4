/*
 * Drives a two-phase animation on a CalmView through repeat callbacks only; start, end and cancel
 * do nothing. A warm-up listener (mode 0) counts repeats in its StepCounter. On the first odd beat
 * once the count is at least 3, it cancels the view's stored animator and starts a 12-pass session
 * animator. That animator carries a session listener (mode 1) with a fresh counter set to 1. The
 * session listener swaps the message text on each repeat and logs a calm_complete event on its
 * 11th. Text steps go through the view's listener, which must be a TaggedDispatcher holding a
 * CalmFragment and a CalmBinding.
 */
package app.calm;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;

import actions.CompleteAction;

import animation.ScaleUpdater;

import app.dispatch.CalmBinding;
import app.dispatch.TaggedDispatcher;

import util.StepCounter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.myheart.calm.CalmView;

import listeners.CalmViewListener;
import timber.log.Timber;

public final class CalmAnimationListener implements Animator.AnimatorListener {

    /**
     * 0 sends repeats to the warm-up logic and any other value to the session logic; which
     * constructor ran decides it.
     */
    public final int mode;
    public final StepCounter state;
    public final CalmView calmView;

    /**
     * Argument order alone picks the phase: (state, view) gives mode 1 and (view, state) gives
     * mode 0.
     */
    public CalmAnimationListener(StepCounter state, CalmView calmView) {
        mode = 1;
        this.state = state;
        this.calmView = calmView;
    }

    public CalmAnimationListener(CalmView calmView, StepCounter state) {
        mode = 0;
        this.calmView = calmView;
        this.state = state;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int currentMode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int currentMode = mode;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        int currentMode = mode;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (mode) {
            case 0:
                onWarmUpRepeat(animator);
                break;
            default:
                onSessionRepeat(animator);
        }
    }

    private void onWarmUpStart(Animator animator) {}

    private void onWarmUpEnd(Animator animator) {}

    private void onWarmUpCancel(Animator animator) {}

    private void onSessionStart(Animator animator) {}

    private void onSessionEnd(Animator animator) {}

    private void onSessionCancel(Animator animator) {}

    // On every odd beat after the third repeat switches to the session animation
    private void onWarmUpRepeat(Animator animator) {
        // Example: beat 5 with count 2 only increments the count; beat 5 with count 3 falls
        // through to the switch without incrementing; beat 6 always increments.
        if (calmView.getBeat() % 2 == 0 || state.count < 3) {
            state.count++;
            return;
        }

        // Stops the animator the view holds, if any, before a replacement is stored at the end of
        // this method.
        if (calmView.animator != null) {
            calmView.animator.cancel();
        }

        // Scale runs from 1.0 to 2.0 and back: REVERSE with 11 repeats gives 12 passes of 5000 ms,
        // 60 s in all, and 11 repeat callbacks for the session listener.
        final ValueAnimator newAnimator = ValueAnimator.ofFloat(1.0f, 2.0f);
        StepCounter newState = new StepCounter();
        // Starting at 1 means the 11th repeat sees count 11, the completion case in
        // onSessionRepeat.
        newState.count = 1;
        newAnimator.addUpdateListener(new ScaleUpdater(3, calmView));
        newAnimator.addListener(new CalmAnimationListener(newState, calmView));
        newAnimator.setRepeatMode(ValueAnimator.REVERSE);
        newAnimator.setRepeatCount(11);
        newAnimator.setDuration(5000);
        newAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        newAnimator.start();
        calmView.rotating = true;

        final CalmViewListener tipIds = calmView.getListener();
        if (tipIds != null) {
            // These casts throw ClassCastException unless the listener is a TaggedDispatcher with
            // a CalmFragment primary and a CalmBinding secondary.
            TaggedDispatcher dispatcher = (TaggedDispatcher) tipIds;
            CalmBinding binding = (CalmBinding) dispatcher.secondary;
            CalmFragment fragment = (CalmFragment) dispatcher.primary;
            String text = fragment.getString(2131951732);
            fragment.animateTextOut(binding, text, null);
        }

        calmView.animator = newAnimator;
    }

    private void onSessionRepeat(Animator animator) {
        int count = state.count;
        if (count == 11) {
            CalmViewListener tipIds = calmView.getListener();
            if (tipIds != null) {
                TaggedDispatcher dispatcher = (TaggedDispatcher) tipIds;
                CalmFragment fragment = (CalmFragment) dispatcher.primary;
                Context context = fragment.requireContext();
                Object[] params = new Object[2];
                params[0] = "calm_complete";
                Bundle bundle = new Bundle();
                params[1] = bundle.toString();
                // The bundle is empty, so both the log line and the logged event carry only the
                // event name.
                Timber.d("Track event %s, with params: %s", params);
                FirebaseAnalytics.getInstance(context);
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                analytics.logEvent("calm_complete", bundle);
                CalmBinding binding = (CalmBinding) dispatcher.secondary;
                String text = fragment.getString(2131951730);
                fragment.animateTextOut(binding, text, new CompleteAction(dispatcher, fragment));
            }
        } else if (count < 2) {
            int parity = count % 2;
            if (parity != 0) {
                if (parity == 1) {
                    CalmViewListener tipIds = calmView.getListener();
                    if (tipIds != null) {
                        TaggedDispatcher dispatcher = (TaggedDispatcher) tipIds;
                        CalmBinding binding = (CalmBinding) dispatcher.secondary;
                        CalmFragment fragment = (CalmFragment) dispatcher.primary;
                        String text = fragment.getString(2131951733);
                        fragment.animateTextOut(binding, text, null);
                    }
                }
            } else {
                CalmViewListener tipIds = calmView.getListener();
                if (tipIds != null) {
                    TaggedDispatcher dispatcher = (TaggedDispatcher) tipIds;
                    CalmBinding binding = (CalmBinding) dispatcher.secondary;
                    CalmFragment fragment = (CalmFragment) dispatcher.primary;
                    String text = fragment.getString(2131951732);
                    fragment.animateTextOut(binding, text, null);
                }
            }
        } else {
            CalmViewListener tipIds = calmView.getListener();
            if (tipIds != null) {
                TaggedDispatcher dispatcher = (TaggedDispatcher) tipIds;
                CalmBinding binding = (CalmBinding) dispatcher.secondary;
                ((CalmFragment) dispatcher.primary).animateTextOut(binding, "", null);
            }
        }
        // Runs after every branch, completion included, so each repeat advances the count by
        // exactly one.
        state.count++;
    }
}
