/*
 * Returns a new RectF built from the active frame's left, top, right and bottom. Each call reads
 * them afresh, so the result follows the frame's current position.
 */
package mobi.obsario.view;

import android.graphics.Rect;
import android.graphics.RectF;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BoundsRectFSupplier extends Lambda implements Function0 {
    public final HorizontalPickerView view;

    public BoundsRectFSupplier(HorizontalPickerView horizontalPickerView) {
        super(0);
        this.view = horizontalPickerView;
    }

    @Override
    public Object invoke() {
        Rect rect = new Rect(HorizontalPickerView.activeFrameOf(view).getLeft(),
                HorizontalPickerView.activeFrameOf(view).getTop(),
                HorizontalPickerView.activeFrameOf(view).getRight(),
                HorizontalPickerView.activeFrameOf(view).getBottom());
        // Whole-pixel Rect values are widened to floats without change.
        return new RectF(rect);
    }
}
