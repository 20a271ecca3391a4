/*
 * Pulse shape that draws a circle centred on the given point, its radius growing linearly with
 * percent up to scale, with 500 ms decelerating timing.
 */
package app.pulse;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;

import java.util.concurrent.TimeUnit;

/**
 * Encja do rysowania koła
 */
public final class CircleShape implements ShapeStyle {

    /**
     * Converting milliseconds to milliseconds changes nothing, so this is 500.
     */
    public static final long DURATION_MS = TimeUnit.MILLISECONDS.toMillis(500);
    /**
     * Factor 2 decelerates more sharply than the default factor of 1; one instance serves every
     * CircleShape.
     */
    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator(2.0f);

    public final float scale;
    public final long duration;
    public final TimeInterpolator interpolator;

    /**
     * Świeża instancja
     *
     * @param scale skala
     */
    public CircleShape(float scale) {
        this.scale = scale;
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
        // Example: scale 40 and percent 0.5 give radius 20; the paint decides fill or stroke.
        canvas.drawCircle(point.x, point.y, percent * scale, paint);
    }
}
