package com.ralbelix.extras.ui.plot.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralbelix.extras.ui.plot.Graph.PlotDrawer;
import com.ralbelix.extras.ui.plot.Graph.Scale;
import com.ralbelix.extras.ui.plot.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Time plot of several series: draws each visible {@link GraphItem} over the latest part of the
 * time range the {@link Plotter}'s scale bar selects, with the axes and labels of {@link PlotDrawer}.
 */
public class Graph extends View {

    private final Plotter plotter = new Plotter(this);
    private final Scale scale = new Scale();
    private final PlotDrawer drawer;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<GraphItem> items = new ArrayList<>();

    public Graph(Context context) {
        this(context, null);
    }

    public Graph(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawer = new PlotDrawer(this, scale);
        // 12 dp text, converted to pixels for this screen.
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        // The colour of PlotDrawer's axis labels; the view's own background shows behind the plot.
        labelPaint.setColor(0xff003333);
    }

    public final Plotter getPlotter() {
        return plotter;
    }

    /** Removes every series. */
    public final void clear() {
        items.clear();
        invalidate();
    }

    /** Adds one series; the value axis is fitted to the series shown. */
    public final void addItem(GraphItem item) {
        items.add(item);
        fitValues();
        invalidate();
    }

    /** Shows these series and fits the value axis to the shown ones, whatever the callers' flag. */
    public final void setItems(boolean changed, GraphItem... newItems) {
        items.clear();
        items.addAll(Arrays.asList(newItems));
        fitValues();
        invalidate();
    }

    /** Shows or hides the series of this name; the value axis is fitted to the series shown. */
    public final void setSeriesVisible(String name, boolean visible) {
        for (GraphItem item : items) {
            // Every series with this name changes; a null name never matches, and a name with no
            // series only refits the axis.
            if (item.name != null && item.name.equals(name)) {
                item.visible = visible;
            }
        }
        fitValues();
        invalidate();
    }

    private void fitValues() {
        // Start values that any point replaces; if no shown series has points, min stays above max
        // and the scale keeps its old range.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (GraphItem item : items) {
            if (!item.visible || item.data == null) continue;
            for (Object o : item.data) {
                Point p = (Point) o;
                min = Math.min(min, p.y);
                max = Math.max(max, p.y);
            }
        }
        if (min > max) return;
        // A margin of a tenth of the range, at least 10, above and below the values.
        float margin = Math.max(10f, (max - min) / 10f);
        scale.setRoundBy(10f);
        // The lower bound never goes below 0. Example: values 70 to 150 give a margin of max(10,
        // 8) = 10, so the axis runs from 60 to 160.
        scale.setMinY(Math.max(0f, (float) Math.floor(min - margin)));
        scale.setMaxY((float) Math.ceil(max + margin));
        // The axis offset is recomputed whenever the value range changes, as onSizeChanged does
        // for a new size.
        drawer.refreshAxisOffset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawer.refreshAxisOffset();
        drawer.setLayoutWidth(w);
        drawer.setLayoutHeight(h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is also set on every draw, so the drawer always works with the current one.
        drawer.setLayoutWidth(getWidth());
        drawer.setLayoutHeight(getHeight());
        // The time range covers every series with data, hidden ones too, so hiding a series does
        // not move the time axis.
        long first = Long.MAX_VALUE;
        long last = Long.MIN_VALUE;
        for (GraphItem item : items) {
            if (item.data == null) continue;
            for (Object o : item.data) {
                Point p = (Point) o;
                first = Math.min(first, p.x);
                last = Math.max(last, p.x);
            }
        }
        // With no points at all, no range or axis labels are set and only the axis is drawn.
        if (first <= last) {
            // At least an hour is shown, ending at the latest point.
            long span = Math.max(3600000L, (long) ((last - first) * plotter.visibleFraction()));
            // Example: points over 10 hours with the bar at half show the last 5 hours; points
            // over 30 minutes still show a full hour.
            drawer.setDrawingRange(last - span, last);
            drawer.drawAxisLabels(canvas, 10f);
        }
        drawer.drawAxis(canvas);
        for (GraphItem item : items) {
            if (!item.visible || item.data == null || item.data.isEmpty()) continue;
            // Each series draws between save and restore, so a clip or transform it sets does not
            // reach the next one.
            canvas.save();
            // The data must hold Point objects; this cast is unchecked.
            drawer.drawData((List<Point>) item.data, item.getPaint(), canvas, true);
            canvas.restore();
        }
        // The extra label sits at the top of the plot, one text height right of the left axis.
        if (plotter.labelExtra != null && !plotter.labelExtra.isEmpty()) {
            canvas.drawText(plotter.labelExtra, drawer.AXIS_OFFSET_X_LEFT + labelPaint.getTextSize(), drawer.AXIS_OFFSET_Y, labelPaint);
        }
    }
}
