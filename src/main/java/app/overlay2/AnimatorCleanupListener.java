package app.overlay2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import cc.k_2;

/**
 * Strips every listener and update listener from its animator once the animator ends or is
 * cancelled. Every kind does the same.
 */
public final class AnimatorCleanupListener
    extends AnimatorListenerAdapter {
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
        k_2.f(animator, "animation");
        valueAnimator = this.value;
        // After this, a later cancel of the same animator fires no callbacks. The overlay teardown
        // cancels stored animators.
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
        break;
      }
      case 1: {
        k_2.f(animator, "animation");
        valueAnimator = this.value;
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
        break;
      }
      case 0: {
        k_2.f(animator, "animation");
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
        k_2.f(animator, "animation");
        valueAnimator = this.value;
        // Repeating the strip on end covers animators that finish without being cancelled.
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
        break;
      }
      case 1: {
        k_2.f(animator, "animation");
        valueAnimator = this.value;
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
        break;
      }
      case 0: {
        k_2.f(animator, "animation");
        valueAnimator = this.value;
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
      }
    }
  }
}
