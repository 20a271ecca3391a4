/*
 * Finishes the alpha fades that OverlaySequence starts, with kind choosing the role. Kind 0 is
 * attached by fadeOut: when the fade ends it tears down the overlay view's animators and removes
 * the view from its container. Any other kind, which fadeIn passes as 1, starts the sequence at
 * step 0 when the fade-in ends. So the order is fadeIn, then showStep(0) from here, later steps,
 * and finally fadeOut, which ends here.
 */
package app.overlay2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayAnimatorListener
    extends AnimatorListenerAdapter {
  public final int kind;
  public final OverlaySequence sequence;

  public OverlayAnimatorListener(OverlaySequence overlaySequence, int n) {
    super();
    this.kind = n;
    this.sequence = overlaySequence;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    switch (this.kind) {
      // Fade-out finished: each animator has its listeners removed before cancel(), so cancelling
      // it fires no end or cleanup callbacks.
      case 0: {
        Intrinsics.checkNotNullParameter(animator, "animation");
        OverlaySequence overlaySequence = this.sequence;
        ListViewModel view = overlaySequence.view;
        ValueAnimator fadeAnimator = view.fadeAnimator;
        if (fadeAnimator != null) {
          fadeAnimator.removeAllListeners();
        }
        fadeAnimator = view.fadeAnimator;
        if (fadeAnimator != null) {
          fadeAnimator.removeAllUpdateListeners();
        }
        fadeAnimator = view.fadeAnimator;
        if (fadeAnimator != null) {
          fadeAnimator.cancel();
        }
        // Clearing the field makes later showStep calls see no fade animator to cancel.
        view.fadeAnimator = null;
        ValueAnimator stepAnimator = view.stepAnimator;
        if (stepAnimator != null) {
          stepAnimator.removeAllListeners();
        }
        stepAnimator = view.stepAnimator;
        if (stepAnimator != null) {
          stepAnimator.removeAllUpdateListeners();
        }
        stepAnimator = view.stepAnimator;
        if (stepAnimator != null) {
          stepAnimator.cancel();
        }
        // With stepAnimator null, a later showStep on this sequence returns early and does
        // nothing.
        view.stepAnimator = null;
        view.removeAllViews();
        // The view is dropped from the container it was added to in the OverlaySequence
        // constructor, so the overlay is no longer shown.
        overlaySequence.container.removeView(overlaySequence.view);
        return;
      }
      // Fade-in finished: begins the sequence by showing the first step directly, because
      // currentIndex is still -1 at this point.
      default: {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.sequence.showStep(0);
        return;
      }
    }
  }

  @Override
  public void onAnimationStart(Animator animator) {
    switch (this.kind) {
      case 1: {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // Only a null check on the sequence; the start of the fade-in needs no other work.
        this.sequence.getClass();
        return;
      }
      default: {
        super.onAnimationStart(animator);
        return;
      }
    }
  }
}
