package chart;

import android.graphics.drawable.Drawable;

/**
 * A highlighted corner of a {@link com.ralbelix.extras.ui.plot.graph.CategoryGraph}: the drawable fills the area
 * from the graph's origin up to this diastolic and systolic value.
 */
public final class HighlightMarker {
    public final int diastolic;
    public final int systolic;
    public final Drawable drawable;

    /**
     * diastolic and systolic are the far corner of the filled area, and the graph's origin is the
     * other corner.
     */
    public HighlightMarker(int diastolic, int systolic, Drawable drawable) {
        this.diastolic = diastolic;
        this.systolic = systolic;
        this.drawable = drawable;
    }
}
