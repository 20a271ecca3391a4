/*
 * Strips every listener and update listener from the ValueAnimator it was built with, once that
 * animator ends or is cancelled. The kind value picks a switch branch, but branches 0, 1 and
 * default run the same cleanup, so it has no effect on behaviour. OverlaySequence.showStep
 * attaches one with kind 0 to each shrink animator, so the finished animator lets go of the view's
 * update listener and of the step-advance listener.
 */
package app.overlay2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorCleanupListener
    extends AnimatorListenerAdapter {
  /**
   * Switch selector for both callbacks; any int works, since every branch does the same work.
   */
  public final int kind;
  public final ValueAnimator value;

  public AnimatorCleanupListener(ValueAnimator valueAnimator, int n) {
    super();
    this.kind = n;
    this.value = valueAnimator;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    ValueAnimator valueAnimator;
    switch (this.kind) {
      default: {
        // Kotlin non-null check: throws if the framework hands over a null animator, before any
        // listener is removed.
        Intrinsics.checkNotNullParameter(animator, "animation");
        valueAnimator = this.value;
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
        break;
      }
      case 1: {
        Intrinsics.checkNotNullParameter(animator, "animation");
        valueAnimator = this.value;
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
        break;
      }
      case 0: {
        Intrinsics.checkNotNullParameter(animator, "animation");
        valueAnimator = this.value;
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
      }
    }
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    ValueAnimator valueAnimator;
    switch (this.kind) {
      default: {
        Intrinsics.checkNotNullParameter(animator, "animation");
        valueAnimator = this.value;
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
        break;
      }
      case 1: {
        Intrinsics.checkNotNullParameter(animator, "animation");
        valueAnimator = this.value;
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
        break;
      }
      case 0: {
        Intrinsics.checkNotNullParameter(animator, "animation");
        valueAnimator = this.value;
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
      }
    }
  }
}
