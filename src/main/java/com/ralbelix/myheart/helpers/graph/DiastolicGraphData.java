/*
 * Turns the stored measurements into the diastolic series, with one point per measurement at its
 * date, colored by that measurement's blood-pressure class. The two overrides hand the PlotItem
 * base its stroke paint and its points.
 */
package com.ralbelix.myheart.helpers.graph;

import android.content.Context;
import android.graphics.Paint;

import com.ralbelix.extras.ui.plot.Graph.PlotItem;
import com.ralbelix.extras.ui.plot.Point;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.types.Measurement;

import java.util.ArrayList;
import java.util.List;

public class DiastolicGraphData extends PlotItem{
    private int color;
    private float strokeWidth;
    private float density;

    public DiastolicGraphData(final Context context) {
        super(context.getString(R.string.diastolic_label), context.getString(R.string.diastolic_short), true);
        this.density = context.getResources().getDisplayMetrics().density;
        // A 2 dp line is 6 px at density 3.0 and twice the trend series' width.
        this.strokeWidth = (float) (2*density);
        this.color = context.getResources().getColor(R.color.szyk_diastolic);
    }

    @Override
    protected Paint initPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    @Override
    protected List<Point> initValues() {
        List<Point> values = new ArrayList<Point>();
        List<Measurement> measurements = Data.getInstance().getAllMeasurements();
        // Reads the list from its end, so points come out in reverse of getAllMeasurements' order;
        // an empty list gives an empty series.
        for(int i=measurements.size()-1; i>=0; i--){
            Measurement unit = measurements.get(i);
            values.add(new Point(unit.getDate(), unit.getDiastolic(), (unit.getBpClass()).getColor()));
        }
        return values;
    }
}
