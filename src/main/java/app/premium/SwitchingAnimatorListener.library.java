package app.premium;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the library listeners R8 merged into
// SwitchingAnimatorListener: androidx.transition's running-animator tracking (kind 3: Transition, ArrayMap),
// androidx.core's ViewPropertyAnimatorCompat listener (kind 4) and WindowInsetsAnimationCompat's end (default).

import w1.b0_2;
import w1.g0_2;
import w1.l0_2;

/**
 * target and payload are cast per kind, so a listener built with the wrong types fails at the
 * cast.
 */
public final class SwitchingAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Kind 3 tracks running animators: added on start, removed on end, in both the map and the
     * transition's list.
     */
    public SwitchingAnimatorListener(c3.o_2 transition, x.e_2 runningAnimators) {
        this.kind = 3;
        this.payload = transition;
        this.target = runningAnimators;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            // Only kind 4 reacts to cancel; others use the adapter default.
            case 4:
                ((b0_2) this.target).b();
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 3:
                ((x.e_2) this.target).remove(animator);
                ((c3.o_2) this.payload).W.remove(animator);
                return;
            case 4:
                ((b0_2) this.target).a();
                return;
            default:
                l0_2 insetsAnimation = (l0_2) this.target;
                insetsAnimation.a.d(1.0f);
                g0_2.e((View) this.payload, insetsAnimation);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 3:
                ((c3.o_2) this.payload).W.add(animator);
                return;
            case 4:
                ((b0_2) this.target).c();
                return;
        }
    }
}
