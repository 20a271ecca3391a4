/*
 * Pinch zoom for an ImageView: every touch goes to a ScaleGestureDetector, whose onScale
 * multiplies the running scale by the gesture's factor, clamps it to 1..4, pivots the view at the
 * pinch focus, scales it, then tells the optional listener. The scale field is the only state and
 * is what getScale returns.
 */
package zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image the user zooms with two fingers (1x to 4x, about the pinch's focus), telling its
 * listener each change of scale.
 */
public class ZoomableImageView extends ImageView {
    public interface OnScaleChangeListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }

    public OnScaleChangeListener scaleChangeListener;
    public float scale = 1f;
    public final ScaleGestureDetector detector;

    public ZoomableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                // Clamping before dividing makes the reported factor the step actually applied: at
                // scale 3.5 a gesture factor of 1.5 gives next 4, not 5.25, and factor 4/3.5,
                // about 1.14; at scale 4, spreading further reports 1.
                float next = Math.max(1f, Math.min(4f, scale * gesture.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                setPivotX(gesture.getFocusX());
                setPivotY(gesture.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                if (scaleChangeListener != null) {
                    scaleChangeListener.onScaleChange(factor, gesture.getFocusX(), gesture.getFocusY());
                }
                return true;
            }
        });
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.scaleChangeListener = listener;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Every event is claimed so the detector receives the rest of the gesture; the base
        // class's touch handling is skipped.
        return true;
    }
}
