package com.ralbelix.extras.ui.plot.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import chart.HighlightMarker;
import chart.HistoryEntry;
import chart.RangeEntry;

/**
 * The blood-pressure category chart: diastolic across, systolic up. Each category is the area from the origin up to
 * its highest values, drawn from the widest to the narrowest in its colour; highlight markers lie over them, and
 * each reading is a dot.
 */
public class CategoryGraph extends View {

    /** The values at the chart's edges. */
    private static final float MIN_DIASTOLIC = 30f, MAX_DIASTOLIC = 130f, MIN_SYSTOLIC = 60f, MAX_SYSTOLIC = 210f;

    /**
     * Pixels per dp, used to give the reading dots a 3 dp radius.
     */
    public final float density;
    public final List<HighlightMarker> highlightMarkers = new ArrayList<>();
    private final List<RangeEntry> ranges = new ArrayList<>();
    private final List<HistoryEntry> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CategoryGraph(Context context) {
        this(context, null);
    }

    public CategoryGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /** The category bands. */
    public final void setDataRange(List<RangeEntry> entries) {
        // The bands are replaced, not merged; bands of equal area keep their given order, since
        // the sort is stable.
        ranges.clear();
        ranges.addAll(entries);
        // The widest band first, so each narrower one is drawn over it.
        Collections.sort(ranges, (a, b) -> Integer.compare(b.diastolic * b.systolic, a.diastolic * a.systolic));
        invalidate();
    }

    /** The readings shown as dots. */
    public final void setData(List<HistoryEntry> entries) {
        data.clear();
        data.addAll(entries);
        invalidate();
    }

    /**
     * Returns the list itself, not a copy; changes made through it are drawn only after the view
     * is next invalidated.
     */
    public final List<HistoryEntry> getData() {
        return data;
    }

    private float x(float diastolic) {
        // Values outside 30 to 130 are clamped, so off-scale readings sit on the edge. Example: 80
        // on a 500 px wide view gives (80 - 30) / 100 * 500 = 250 px.
        float value = Math.max(MIN_DIASTOLIC, Math.min(MAX_DIASTOLIC, diastolic));
        return (value - MIN_DIASTOLIC) / (MAX_DIASTOLIC - MIN_DIASTOLIC) * getWidth();
    }

    private float y(float systolic) {
        float value = Math.max(MIN_SYSTOLIC, Math.min(MAX_SYSTOLIC, systolic));
        // Screen y grows downward, so the value is measured from the bottom. Example: 135 on a 300
        // px high view gives 300 - 75 / 150 * 300 = 150 px.
        return getHeight() - (value - MIN_SYSTOLIC) / (MAX_SYSTOLIC - MIN_SYSTOLIC) * getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        for (RangeEntry range : ranges) {
            paint.setColor(range.color);
            // Each band fills from the left edge and the bottom up to its own diastolic and
            // systolic limits.
            canvas.drawRect(0, y(range.systolic), x(range.diastolic), getHeight(), paint);
        }
        for (HighlightMarker marker : highlightMarkers) {
            // Markers take the same corner-anchored area as a band, with the edges truncated to
            // whole pixels.
            marker.drawable.setBounds(0, (int) y(marker.systolic), (int) x(marker.diastolic), getHeight());
            marker.drawable.draw(canvas);
        }
        // The FILL style is still set from the band loop; the dots are drawn last, so they lie
        // over bands and markers.
        paint.setColor(0xff000000);
        for (HistoryEntry entry : data) {
            canvas.drawCircle(x(entry.diastolic), y(entry.systolic), 3 * density, paint);
        }
    }
}
