package effect;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * What the intro tour's overlay draws around a step's cut-out shape once the shape has grown in: draw is called with
 * the step's anchor and a progress that runs from 0 to 1 over getDuration with getInterpolator, again and again,
 * in the repeat mode getPriority gives (ValueAnimator.RESTART 1, REVERSE 2). The overlay clears the shape after it,
 * so only what lies outside the shape stays visible.
 */
public interface OverlayEffect {
    /**
     * Milliseconds, as for a ValueAnimator.
     */
    long getDuration();

    TimeInterpolator getInterpolator();

    /**
     * The value is the repeat mode, not a priority. Values other than 1 and 2 are not described.
     */
    int getPriority();

    void draw(Canvas canvas, PointF point, float progress, Paint paint);
}
