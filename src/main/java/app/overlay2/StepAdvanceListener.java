/*
 * Runs when a step's shrink animation ends and moves the sequence on. A valid target index becomes
 * the current step and is shown on the overlay view; any index at or past the end starts the
 * fade-out.
 */
package app.overlay2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class StepAdvanceListener
    extends AnimatorListenerAdapter {
  public final OverlaySequence sequence;
  public final int targetIndex;

  public StepAdvanceListener(OverlaySequence overlaySequence, int n) {
    super();
    this.sequence = overlaySequence;
    this.targetIndex = n;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    Intrinsics.checkNotNullParameter(animation, "animation");
    OverlaySequence overlaySequence = this.sequence;
    int current = overlaySequence.currentIndex;
    // Indexing the current step throws if currentIndex is out of range; on this path it has
    // already been set by an earlier step.
    overlaySequence.steps[current].getClass();
    OverlayStep[] steps = overlaySequence.steps;
    int length = steps.length;
    int target = this.targetIndex;
    // With 3 steps, target 2 shows the last step and target 3 triggers fadeOut; a negative target
    // would throw.
    if (target < length) {
      OverlayStep step = steps[target];
      overlaySequence.currentIndex = target;
      overlaySequence.view.showOverlayStep(step);
    } else {
      overlaySequence.fadeOut();
    }
  }
}
