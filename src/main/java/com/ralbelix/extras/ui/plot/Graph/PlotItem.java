/*
 * Base for one plotted series: a display name, a short name, an active flag, and a paint and point
 * list that subclasses build through the two init hooks.
 */
package com.ralbelix.extras.ui.plot.Graph;

import android.graphics.Paint;

import com.ralbelix.extras.ui.plot.Point;

import java.util.List;

public abstract class PlotItem {
    public final String NAME;
    public final String SHORT_NAME;

    private boolean active;
    private Paint paint;
    private List<Point> values;

    public PlotItem(String name, String nameShort, boolean isActive) {
        setActive(isActive);
        this.NAME = name;
        this.SHORT_NAME = nameShort;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Paint getPaint() {
        // Built on first call and cached; if initPaint returns null it is called again next time,
        // and getValues behaves the same way.
        if(paint == null)
            paint = initPaint();
        return paint;
    }

    public List<Point> getValues() {
        if(values == null)
            values = initValues();
        return values;
    }

    protected abstract Paint initPaint();
    protected abstract List<Point> initValues();
}
