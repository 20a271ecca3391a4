/*
 * Graph item that draws one category's measurements as a stroked line. It takes its points from
 * cursor positions listed per category in positionsByLine.
 */
package app.plot2;

import com.ralbelix.extras.ui.plot.graph.GraphItem;

import com.ralbelix.extras.ui.plot.Point;

import app.di.component.MeasurementCursor;

import com.ralbelix.myheart.statistics.Category;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CursorLine extends GraphItem {
    public final Category line;
    /**
     * Maps each Category to a List of Integer cursor positions; it must contain an entry for line,
     * otherwise loadData fails on a null list.
     */
    public final HashMap positionsByLine;
    public final MeasurementCursor cursor;
    public final float strokeWidth;

    public CursorLine(String str, HashMap hashMap, Category category, MeasurementCursor s, float f) {
        super(str);
        this.positionsByLine = hashMap;
        this.line = category;
        this.cursor = s;
        this.strokeWidth = f;
        // The points are read at once: the loader closes the cursor right after.
        data = loadData();
    }

    @Override
    public final Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The drawn stroke is twice the width passed in.
        paint.setStrokeWidth(strokeWidth * 2.0f);
        paint.setColor(line.getColor());
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    /**
     * Walks the position list from last to first. Each point's x is the measurement date and its y
     * is a running count from 1. For example, positions [4, 7, 9] give (date at 9, 1), (date at 7,
     * 2) and (date at 4, 3).
     */
    @Override
    public final List loadData() {
        int idx;
        ArrayList arrayList = new ArrayList();
        List list = (List) positionsByLine.get(line);
        for (int i = list.size() - 1; i >= 0; i--) {
            idx = (Integer) list.get(i);
            cursor.moveToPosition(idx);
            arrayList.add(new Point(cursor.getMeasurement().date, arrayList.size() + 1, 0));
        }
        return arrayList;
    }
}
