/*
 * Advances the CalmView beat by one on each animation repeat and ignores start, end and cancel;
 * the warm-up phase of CalmAnimationListener tests the parity of this beat.
 */
package app.calm;

import android.animation.Animator;

import com.ralbelix.myheart.calm.CalmView;

public final class CalmBeatListener implements Animator.AnimatorListener {

    public final CalmView calmView;

    public CalmBeatListener(CalmView calmView) {
        this.calmView = calmView;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {
        calmView.setBeat(calmView.getBeat() + 1);
    }
}
