package com.ralbelix.extras.ui.plot.graph;

import android.graphics.Paint;

import java.util.List;

/**
 * One named series of a {@link Graph}: its points (oldest first), its paint and whether it is shown.
 */
public abstract class GraphItem {

    /**
     * Matched by Graph.setSeriesVisible; a null name is never matched.
     */
    public final String name;

    /** The points, built by the subclass in its constructor through {@link #loadData()}. */
    public List data;

    public boolean visible = true;

    private Paint paint;

    public GraphItem(String name) {
        this.name = name;
    }

    public final Paint getPaint() {
        // The paint is created once, on first use, and then reused.
        if (paint == null) {
            paint = createPaint();
        }
        return paint;
    }

    public abstract Paint createPaint();

    /**
     * Graph casts every element to Point.
     */
    public abstract List loadData();
}
