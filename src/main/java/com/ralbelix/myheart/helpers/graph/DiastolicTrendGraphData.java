/*
 * Builds the diastolic trend line. Diastolic values by date pass through the trend algorithm that
 * TrendAlgorithmFactory returns for the context, and only its result is plotted, as a thin line in
 * the diastolic color.
 */
package com.ralbelix.myheart.helpers.graph;

import android.content.Context;
import android.graphics.Paint;

import com.ralbelix.extras.ui.plot.Graph.PlotItem;
import com.ralbelix.extras.ui.plot.Point;
import com.ralbelix.extras.utils.TrendAlgorithmFactory;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.types.Measurement;

import java.util.ArrayList;
import java.util.List;

public class DiastolicTrendGraphData extends PlotItem{
    private int color;
    private float strokeWidth;
    private float density;
    private TrendAlgorithmFactory.ITrendAlgorithm algorithm;

    public DiastolicTrendGraphData(final Context context) {
        // The "trend" suffix keeps these labels apart from the raw diastolic series, which is
        // built from the same strings.
        super(context.getString(R.string.diastolic_label)+"trend", context.getString(R.string.diastolic_short)+"trend", true);
        this.density = context.getResources().getDisplayMetrics().density;
        // A 1 dp line, half the raw series' width.
        this.strokeWidth = density;
        this.color = context.getResources().getColor(R.color.szyk_diastolic);
        // The algorithm is chosen once here and kept for every later initValues call.
        algorithm = TrendAlgorithmFactory.getInstance().getAlgorithm(context);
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

        List<Measurement> measurementList = Data.getInstance().getAllMeasurements();
        // Unlike the raw series, this reads the list front to back and gives every point the
        // single series color.
        for(int i=0; i<measurementList.size(); i++){
            Measurement unit = measurementList.get(i);
            Point v = new Point(unit.getDate(), unit.getDiastolic(), color);
            values.add(v);
        }

        return algorithm.getValues(values);
    }
}
