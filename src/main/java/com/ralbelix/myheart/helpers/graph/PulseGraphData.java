/*
 * Turns the stored measurements into the pulse series, with one point per measurement at its date.
 * Each point is colored by that measurement's blood-pressure class, not by the pulse color. The
 * two overrides hand the PlotItem base its stroke paint and its points.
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

public class PulseGraphData extends PlotItem {
    private int color;
    private float strokeWidth;
    private float density;

    public PulseGraphData(final Context context) {
        super(context.getString(R.string.pulse_label), context.getString(R.string.pulse_short),true);
        this.color = context.getResources().getColor(R.color.szyk_pulse);
        this.density = context.getResources().getDisplayMetrics().density;
        // A 2 dp line, twice the width of the pulse trend line.
        this.strokeWidth = (float) (2*density);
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
        List<Point> values = new ArrayList<>();
        List<Measurement> measurements = Data.getInstance().getAllMeasurements();
        // Reads the list from its end, reversing getAllMeasurements' order; an empty list gives an
        // empty series.
        for(int i=measurements.size()-1; i>=0; i--){
            Measurement unit = measurements.get(i);
            values.add(new Point(unit.getDate(), unit.getPulse(), (unit.getBpClass()).getColor()));
        }
        return values;
    }

}
