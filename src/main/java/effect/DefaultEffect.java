package effect;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

/**
 * The effect of a step that sets none (app.overlay2.OverlayBuilder's default; the intro tour's full-screen welcome
 * and summary steps): it draws nothing, so the step shows only its dim, its shape and its view.
 */
public final class DefaultEffect implements OverlayEffect {
    @Override
    public long getDuration() {
        // Since draw is empty, the duration, interpolator and repeat mode change nothing on
        // screen.
        return 1000L;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return new LinearInterpolator();
    }

    @Override
    public int getPriority() {
        // This is the repeat mode, and 1 restarts.
        return 1;
    }

    @Override
    public void draw(Canvas canvas, PointF point, float progress, Paint paint) {
    }
}
