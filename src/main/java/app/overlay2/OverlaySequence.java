/*
 * Runs a guided overlay: a full-size view is laid over a container and shows an array of steps one
 * at a time. fadeIn animates the view's alpha from 0 to 1 and then shows step 0. Each later
 * showStep shrinks the current step's shape to 0 and, when that ends, StepAdvanceListener shows
 * the requested step, or calls fadeOut if the index is past the last step. fadeOut ends by
 * removing the view through OverlayAnimatorListener. The sequence and its view share state through
 * currentIndex, stepAnimator and fadeAnimator.
 */
package app.overlay2;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import app.pulse.ShapeStyle;

public final class OverlaySequence {
  public final ListViewModel view;
  public final OverlayStep[] steps;
  public final long durationMs;
  public final TimeInterpolator interpolator;
  public final ViewGroup container;
  /**
   * Index of the step on screen; -1 until the first step is shown.
   */
  public int currentIndex;

  public OverlaySequence(ListViewModel listViewModel, OverlayStep[] overlayStepArray, long l, TimeInterpolator timeInterpolator, ViewGroup viewGroup) {
    this.view = listViewModel;
    this.steps = overlayStepArray;
    this.durationMs = l;
    this.interpolator = timeInterpolator;
    this.container = viewGroup;
    this.currentIndex = -1;
    // The overlay is attached as soon as the sequence is built, with width and height -1 (match
    // parent), so it covers the whole container.
    viewGroup.addView(listViewModel, -1, -1);
  }

  public final void fadeOut() {
    OverlayAnimatorListener listener = new OverlayAnimatorListener(this, 0);
    ListViewModel listViewModel = this.view;
    listViewModel.getClass();
    TimeInterpolator timeInterpolator = this.interpolator;
    Intrinsics.checkNotNullParameter(timeInterpolator, "interpolator");
    ObjectAnimator animator = ObjectAnimator.ofFloat(listViewModel, "alpha", new float[]{1.0f, 0.0f});
    animator.setDuration(this.durationMs);
    animator.setInterpolator(timeInterpolator);
    animator.addListener(listener);
    animator.start();
  }

  /**
   * The first call (currentIndex -1) shows step n at once, with no animation, and throws if n is
   * not a valid index. Later calls animate and move on only at the end of the shrink.
   */
  public final void showStep(int n) {
    int current = this.currentIndex;
    ListViewModel listViewModel = this.view;
    if (current == -1) {
      OverlayStep step = this.steps[n];
      this.currentIndex = n;
      listViewModel.showOverlayStep(step);
      return;
    }
    StepAdvanceListener listener = new StepAdvanceListener(this, n);
    listViewModel.getClass();
    OverlayStep currentStep = listViewModel.currentStep;
    // If no step is drawn, no step animator exists, or it has no value yet, the request is dropped
    // without a change.
    if (currentStep == null) {
      return;
    }
    ValueAnimator stepAnimator = listViewModel.stepAnimator;
    if (stepAnimator == null) {
      return;
    }
    Object animatedValue = stepAnimator.getAnimatedValue();
    if (animatedValue == null) {
      return;
    }
    // Listeners come off before cancel(), so cancelling the old animator fires neither its cleanup
    // nor any pending advance listener.
    stepAnimator = listViewModel.stepAnimator;
    if (stepAnimator != null) {
      stepAnimator.removeAllListeners();
    }
    stepAnimator = listViewModel.stepAnimator;
    if (stepAnimator != null) {
      stepAnimator.removeAllUpdateListeners();
    }
    stepAnimator = listViewModel.stepAnimator;
    if (stepAnimator != null) {
      stepAnimator.cancel();
    }
    // shrink the current step from where it stands, then move on to the next one
    ValueAnimator shrinkAnimator = ValueAnimator.ofFloat((Float) animatedValue, 0.0f);
    ShapeStyle shape = currentStep.shape;
    shrinkAnimator.setDuration(shape.getDuration());
    shrinkAnimator.setInterpolator(shape.getInterpolator());
    // Uses the view's update listener, so each frame redraws the shrinking shape.
    shrinkAnimator.addUpdateListener(listViewModel.updateListener);
    shrinkAnimator.addListener(listener);
    // Listeners run in the order added: the advance to the next step comes before the cleanup that
    // strips this animator.
    shrinkAnimator.addListener(new AnimatorCleanupListener(shrinkAnimator, 0));
    listViewModel.stepAnimator = shrinkAnimator;
    ValueAnimator fadeAnimator = listViewModel.fadeAnimator;
    if (fadeAnimator != null) {
      fadeAnimator.removeAllListeners();
    }
    fadeAnimator = listViewModel.fadeAnimator;
    if (fadeAnimator != null) {
      fadeAnimator.removeAllUpdateListeners();
    }
    fadeAnimator = listViewModel.fadeAnimator;
    if (fadeAnimator != null) {
      fadeAnimator.cancel();
    }
    // Any running fade is stopped so it does not overlap the step change.
    listViewModel.fadeAnimator = null;
    stepAnimator = listViewModel.stepAnimator;
    if (stepAnimator != null) {
      stepAnimator.start();
    }
  }

  /**
   * On end, the kind-1 listener calls showStep(0); currentIndex should still be -1 then, so the
   * first step appears without a shrink.
   */
  public final void fadeIn() {
    OverlayAnimatorListener listener = new OverlayAnimatorListener(this, 1);
    ListViewModel listViewModel = this.view;
    listViewModel.getClass();
    TimeInterpolator timeInterpolator = this.interpolator;
    Intrinsics.checkNotNullParameter(timeInterpolator, "interpolator");
    ObjectAnimator animator = ObjectAnimator.ofFloat(listViewModel, "alpha", new float[]{0.0f, 1.0f});
    animator.setDuration(this.durationMs);
    animator.setInterpolator(timeInterpolator);
    animator.addListener(listener);
    animator.start();
  }
}
