package app.overlay2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

/**
 * The intro tour's overlay view (OverlaySequence lays it over the window and fades it in and out): it dims the screen
 * with its colour, cuts the current step's shape out of the dim at the step's anchor, growing it in over the shape's
 * duration, then runs the step's effect around it on repeat, and shows the step's view (its tooltip) on top.
 * stepAnimator drives the shape (0 to 1; OverlaySequence shrinks it back before the next step), fadeAnimator the
 * effect; updateListener redraws on each frame of either.
 */
public final class ListViewModel extends FrameLayout {
  public final Paint dimPaint = (Paint) PaintFactory.PLAIN_PAINT.invoke();
  public final Paint shapePaint = (Paint) PaintFactory.CLEAR_PAINT.invoke();
  public final Paint effectPaint = (Paint) PaintFactory.PLAIN_PAINT.invoke();
  public final ValueAnimator.AnimatorUpdateListener updateListener = animation -> invalidate();
  public OverlayStep currentStep;
  public ValueAnimator stepAnimator;
  public ValueAnimator fadeAnimator;

  public ListViewModel(Context context, int color) {
    super(context);
    dimPaint.setColor(color);
    setWillNotDraw(false);
    // The cleared shape cuts through this view's own layer, not through the screen below it.
    setLayerType(LAYER_TYPE_HARDWARE, null);
    // Not clickable: touches pass through to the form below, where the steps wait for them.
  }

  /**
   * Stops the previous step's animators before starting new ones, so only this step's shape and
   * effect are drawn.
   */
  public final void showOverlayStep(OverlayStep step) {
    removeAllViews();
    if (step.view != null) {
      // -1, -1 is MATCH_PARENT for width and height, so the step's view fills the overlay.
      addView(step.view, -1, -1);
    }
    currentStep = step;
    stop(stepAnimator);
    stop(fadeAnimator);
    ValueAnimator grow = ValueAnimator.ofFloat(0.0f, 1.0f);
    grow.setDuration(step.shape.getDuration());
    grow.setInterpolator(step.shape.getInterpolator());
    grow.addUpdateListener(updateListener);
    grow.addListener(new AnimatorCleanupListener(grow, 0));
    stepAnimator = grow;
    ValueAnimator effect = ValueAnimator.ofFloat(0.0f, 1.0f);
    // The effect waits exactly the shape's duration, so it begins once the cut-out has fully
    // grown; with a 300 ms shape it starts at 300 ms.
    effect.setStartDelay(step.shape.getDuration());
    effect.setDuration(step.effect.getDuration());
    effect.setInterpolator(step.effect.getInterpolator());
    // The effect's getPriority value is used as the repeat mode, so it must be
    // ValueAnimator.RESTART or REVERSE.
    effect.setRepeatMode(step.effect.getPriority());
    // Repeats until the next showOverlayStep stops it.
    effect.setRepeatCount(ValueAnimator.INFINITE);
    effect.addUpdateListener(updateListener);
    effect.addListener(new AnimatorCleanupListener(effect, 1));
    fadeAnimator = effect;
    grow.start();
    effect.start();
  }

  private static void stop(ValueAnimator animator) {
    if (animator != null) {
      // Listeners are removed before cancel(), so cancelling neither calls the old
      // AnimatorCleanupListener nor triggers another redraw.
      animator.removeAllListeners();
      animator.removeAllUpdateListeners();
      animator.cancel();
    }
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Order matters: dim first, then the effect, then the cleared shape, then the children last so
    // the tooltip sits above the cut-out.
    canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), dimPaint);
    OverlayStep step = currentStep;
    if (step != null) {
      ValueAnimator effect = fadeAnimator;
      // isRunning() is false during the start delay, so no effect is drawn while the shape is
      // still growing.
      if (effect != null && effect.isRunning()) {
        step.effect.draw(canvas, step.anchor, (Float) effect.getAnimatedValue(), effectPaint);
      }
      ValueAnimator shape = stepAnimator;
      if (shape != null) {
        // After growing ends, the animator keeps its final value of 1, so the shape stays cut at
        // full size.
        step.shape.draw(canvas, step.anchor, (Float) shape.getAnimatedValue(), shapePaint);
      }
    }
    super.dispatchDraw(canvas);
  }
}
