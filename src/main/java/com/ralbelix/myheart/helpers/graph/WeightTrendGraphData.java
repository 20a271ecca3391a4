/*
 * Builds the weight trend line. Weights by date pass through the trend algorithm that
 * TrendAlgorithmFactory returns for the context, and only its result is plotted, as a thin line in
 * the weight color.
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

public class WeightTrendGraphData extends PlotItem{
    private int color;
    private float strokeWidth;
    private float density;
    private TrendAlgorithmFactory.ITrendAlgorithm algorithm;

    public WeightTrendGraphData(final Context context) {
        // The "trend" suffix keeps these labels apart from the raw weight series, which is built
        // from the same string.
        super(context.getString(R.string.weight)+"trend", context.getString(R.string.weight)+"trend", true);
        this.color = context.getResources().getColor(R.color.szyk_weight);
        this.density = context.getResources().getDisplayMetrics().density;
        // A 1 dp line, half the raw series' width.
        this.strokeWidth = density;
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

        // Reads front to back, unlike the raw series, which reads from the end.
        for(int i=0; i<measurementList.size(); i++){
            Measurement unit = measurementList.get(i);
            // As in the raw series, weights of zero or less are dropped, so the algorithm sees
            // only measurements that have a weight.
            if(unit.getWeight() > 0){
                Point v = new Point(unit.getDate(), unit.getWeight(), color);
                values.add(v);
            }
        }

        return algorithm.getValues(values);
    }
}
