/*
 * Turns the stored measurements into the weight series, with one point per measurement that has a
 * weight, placed at its date and drawn in the single weight color. The two overrides hand the
 * PlotItem base its stroke paint and its points.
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

public class WeightGraphData extends PlotItem {
    private int color;
    private float strokeWidth;
    private float density;

    public WeightGraphData(final Context context) {
        // The full and short labels are the same string.
        super(context.getString(R.string.weight), context.getString(R.string.weight),true);
        this.color = context.getResources().getColor(R.color.szyk_weight);
        this.density = context.getResources().getDisplayMetrics().density;
        // A 2 dp line, twice the width of the weight trend line.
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
        // Reads the list from its end, reversing getAllMeasurements' order.
        for(int i=measurements.size()-1; i>=0; i--){
            Measurement unit = measurements.get(i);
            // A weight of zero or less counts as not recorded and is left out, so the series can
            // be shorter than the list, or empty.
            if(unit.getWeight() > 0)
                values.add(new Point(unit.getDate(), unit.getWeight(), color));
        }
        return values;
    }
}
