/*
 * Draws a rounded rectangle centred on a point that fades out and stretches vertically as an
 * animation runs, as an OverlayEffect with fixed priority 1. The caller supplies the progress to
 * draw with. The effect only reports its one-second duration and decelerating interpolator so the
 * caller can drive that progress. width, height and color are set per instance.
 */
package app.speech;

import effect.OverlayEffect;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import java.util.concurrent.TimeUnit;

public final class FadingRoundRectIndicator implements OverlayEffect {
    /**
     * One second, used by every instance because the constructor always takes this value.
     */
    public static final long defaultDuration = TimeUnit.MILLISECONDS.toMillis(1000);
    /**
     * Factor 1.0 gives the standard decelerate curve, so progress changes fast at first and slows
     * towards the end.
     */
    public static final DecelerateInterpolator defaultInterpolator = new DecelerateInterpolator(1.0f);
    public final int color;
    public final long duration;
    public final TimeInterpolator interpolator;
    public final float width;
    public final int priority = 1;
    public final float height;

    public FadingRoundRectIndicator(float width, float height, int color) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultInterpolator, "interpolator");
        this.width = width;
        this.height = height;
        this.color = color;
        this.duration = defaultDuration;
        this.interpolator = defaultInterpolator;
    }

    @Override
    public final TimeInterpolator getInterpolator() {
        return this.interpolator;
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final void draw(Canvas canvas, PointF pointF, float progress, Paint paint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "canvas");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pointF, "point");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paint, "paint");
        // Extra half-height added both above and below the point, while alpha drops by the same
        // progress. At progress 0.5 the box grows by 50 pixels on each side and alpha is 127
        // (127.5 truncated).
        float offset = progress * ((float) 100);
        paint.setColor(this.color);
        // Fades out as the animation progresses
        paint.setAlpha((int) (255 - (progress * ((float) 255))));
        // Only the vertical extent grows with the progress
        canvas.drawRoundRect(new RectF(pointF.x - (this.width / 2.0f), (pointF.y - (this.height / 2.0f)) - offset, pointF.x + (this.width / 2.0f), pointF.y + (this.height / 2.0f) + offset), 100.0f, 100.0f, paint);
    }
}
