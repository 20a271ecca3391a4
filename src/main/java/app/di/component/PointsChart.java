/*
 * Graph item that draws its list of chart points as an anti-aliased, 3-pixel stroked line coloured
 * like the first point.
 */
package app.di.component;

import android.graphics.Paint;

import app.ui.charts.ChartPoint;

import graph.GraphItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PointsChart extends GraphItem {
    public final List points;

    @Override
    public final Paint createPaint() {
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3.0f);
        // The line takes the first point's colour, so an empty list throws
        // IndexOutOfBoundsException here.
        linePaint.setColor(((ChartPoint) this.points.get(0)).color);
        linePaint.setStyle(Paint.Style.STROKE);
        return linePaint;
    }

    @Override
    public final List getPoints() {
        List list = this.points;
        Intrinsics.checkNotNullExpressionValue(list, "$points");
        return list;
    }

    public PointsChart(List points) {
        // Passes null to the base constructor; the points are supplied through getPoints.
        super(null);
        this.points = points;
    }
}
