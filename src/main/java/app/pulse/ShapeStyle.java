package app.pulse;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Model kształtu animacji
 */
public interface ShapeStyle {
    /**
     * Czas trwania
     *
     * @return czas trwania animacji w milisekundach
     */
    long getDuration();

    /**
     * Interpolator
     *
     * @return interpolator animacji
     */
    TimeInterpolator getInterpolator();

    /**
     * Narysuj kształt animacji
     *
     * @param canvas  kontekst rysowania
     * @param point   punkt (x,y), wokół którego jest rysowana animacja
     * @param percent progres animacji
     * @param paint   farba rysowania
     */
    void draw(Canvas canvas, PointF point, float percent, Paint paint);

}
