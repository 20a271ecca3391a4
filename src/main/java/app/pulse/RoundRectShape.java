/*
 * Pulse shape that draws a rounded rectangle centred on the given point, its size scaled by
 * percent, with the same 500 ms decelerating timing as CircleShape.
 */
package app.pulse;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import java.util.concurrent.TimeUnit;

/**
 * Encja do rysowania zaokrąglonego prostokąta
 */
public final class RoundRectShape implements ShapeStyle {

    /**
     * toMillis on a millisecond value changes nothing, so this is 500.
     */
    public static final long DURATION_MS = TimeUnit.MILLISECONDS.toMillis(500);
    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator(2.0f);

    public final float width;
    public final float height;
    public final long duration;
    public final TimeInterpolator interpolator;

    public RoundRectShape(float width, float height) {
        this.width = width;
        this.height = height;
        this.duration = DURATION_MS;
        this.interpolator = INTERPOLATOR;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    @Override
    public void draw(Canvas canvas, PointF point, float percent, Paint paint) {
        // Half extents scale with percent: height 200 at percent 0.5 gives halfHeight 50.
        final float halfHeight = (height / 2) * percent;
        final float halfWidth = (width / 2) * percent;
        // A new RectF is allocated on every draw call.
        final RectF rect = new RectF(point.x - halfHeight, point.y - halfWidth, point.x + halfHeight, point.y + halfWidth);
        // Corner radii stay 100 whatever percent is, so they do not shrink with the rectangle.
        canvas.drawRoundRect(rect, 100, 100, paint);
    }
}
