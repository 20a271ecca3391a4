/*
 * Turns lists of measurements into chart data and summary numbers. getClassifiedData groups
 * measurements by the category their stored id resolves to in a BPStandard; the resulting map
 * feeds getDiagramData for per-category counts and getGraphData for per-category cumulative lines.
 * The factor, pulse-pressure and MAP builders each wrap a measurement list in an anonymous
 * PlotItem whose points pair the measurement date with a computed value. getStatsValues reports
 * means, extremes and the best and worst readings through a listener.
 */
package com.ralbelix.myheart.statistics;

import android.graphics.Paint;

import com.ralbelix.extras.ui.plot.Diagram.Diagram;
import com.ralbelix.extras.ui.plot.Graph.PlotItem;
import com.ralbelix.extras.ui.plot.Point;
import com.ralbelix.myheart.data.types.Measurement;
import com.ralbelix.myheart.helpers.BPMath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatsUtils {

    private StatsUtils() {}

    public static List<Diagram.DiagramDataHolder> getDiagramData(Map<Category, List<Measurement>> classifiedData) {
        // Copies the keys into a list so they can be sorted by Category.compareTo, which orders
        // them by ascending id; each holder then gets that category's measurement count, name and
        // color.
        Set<Category> keySet = classifiedData.keySet();
        Iterator<Category> iterator = keySet.iterator();
        List<Category> sortedList = new ArrayList<Category>();
        while (iterator.hasNext()) {
            sortedList.add(iterator.next());
        }

        Collections.sort(sortedList);
        List<Diagram.DiagramDataHolder> data = new ArrayList<Diagram.DiagramDataHolder>();
        for(Category category : sortedList){
            data.add(new Diagram.DiagramDataHolder(classifiedData.get(category).size(),
                    category.getName(), category.getColor()));
        }
        return data;
    }

    public static PlotItem getBPFactorData(final List<Measurement> croppedData,
                                           String name, final BPStandard standard,
                                           final float density) {
        // Delegates with a fixed default color; the two-step overloads below follow the same
        // pattern.
        return getBPFactorData(croppedData, name, standard, density, 0xff00ff00);
    }

    public static PlotItem getBPFactorData(final List<Measurement> croppedData,
                                           String name, final BPStandard standard,
                                           final float density, final int color) {
        return new PlotItem(name, null, true) {

            @Override
            protected Paint initPaint() {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                // Stroke width is 2 scaled by the passed density, so density 3 gives 6.
                paint.setStrokeWidth(2 * density);
                paint.setColor(color);
                return paint;
            }

            @Override
            protected List<Point> initValues() {
                List<Point> plotValues = new ArrayList<Point>();
                for(Measurement unit :croppedData){
                    // Each point takes the measurement date as x and the standard's factor as y;
                    // with the sum-based standards 120/80 plots at 200. The captured list is
                    // iterated when initValues runs, not when the item is constructed.
                    int y = standard.getFactor(unit.getSystolic(),
                            unit.getDiastolic());
                    long x = unit.getDate();
                    plotValues.add(new Point(x, y));
                }
                return plotValues;
            }
        };
    }

    public static PlotItem getPulsePressureData(final List<Measurement> croppedData,
                                                String name, final float density) {
        return getPulsePressureData(croppedData, name, density, 0xff00ff00);
    }

    public static PlotItem getPulsePressureData(final List<Measurement> data,
                                                String name, final float density, final int color) {
        return new PlotItem(name, null, true) {

            @Override
            protected Paint initPaint() {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeWidth(2 * density);
                paint.setColor(color);
                return paint;
            }

            @Override
            protected List<Point> initValues() {
                List<Point> plotValues = new ArrayList<Point>();
                for(Measurement unit : data){
                    // Same date-based x axis as the factor plot, with BPMath's pulse pressure for
                    // the measurement as y.
                    int y = BPMath.computePulsePressure(unit);
                    long x = unit.getDate();
                    plotValues.add(new Point(x, y));
                }
                return plotValues;
            }
        };
    }

    public static PlotItem getMAPData(final List<Measurement> croppedData,
                                      String name, final float density) {
        return getMAPData(croppedData, name, density, 0xff00ff00);
    }

    public static PlotItem getMAPData(final List<Measurement> croppedData,
                                      String name, final float density, final int color) {
        return new PlotItem(name, null, true) {

            @Override
            protected Paint initPaint() {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeWidth(2 * density);
                paint.setColor(color);
                return paint;
            }

            @Override
            protected List<Point> initValues() {
                List<Point> plotValues = new ArrayList<Point>();
                for(Measurement unit : croppedData){
                    // MAP is kept as a float here, unlike the integer factor and pulse pressure
                    // values.
                    float y = BPMath.computeMAP(unit);
                    long x = unit.getDate();
                    plotValues.add(new Point(x, y));
                }
                return plotValues;
            }
        };
    }



    public static PlotItem[] getGraphData(final Map<Category, List<Measurement>> classifiedData, final float density) {
        // One PlotItem per map entry, filled in the map's key iteration order, which for a HashMap
        // is unspecified.
        PlotItem[] items = new PlotItem[classifiedData.size()];

        int index = 0;
        for(final Category bpClass : classifiedData.keySet()){
            items[index++] = new PlotItem(bpClass.getName(), null, true) {
                @Override
                protected List<Point> initValues() {
                    List<Point> values = new ArrayList<Point>();
                    for(Measurement unit : classifiedData.get(bpClass)){
                        // y counts this category's measurements seen so far, so three readings
                        // plot at 1, 2 and 3 on their dates, giving cumulative occurrences in list
                        // order.
                        values.add(new Point(unit.getDate(), values.size()+1));
                    }
                    return values;
                }

                @Override
                protected Paint initPaint() {
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setStrokeWidth(2* density);
                    paint.setColor(bpClass.getColor());
                    paint.setStyle(Paint.Style.STROKE);
                    return paint;
                }
            };
        }
        return items;
    }

    public static HashMap<Category, List<Measurement>> getClassifiedData(List<Measurement> measurements, BPStandard standard) {
        HashMap<Category, List<Measurement>> classifiedData = new HashMap<Category, List<Measurement>>();
        for(Measurement unit : measurements){
            // Resolves the stored category id to the standard's own instance, so measurements with
            // the same id share one key object; an id the standard lacks gives null, and HashMap
            // accepts a null key, grouping all such measurements together.
            Category classData = standard.getCategory(unit.getCategoryId());
            List<Measurement> dataList = classifiedData.get(classData);
            // The first measurement of a category starts a new list; later ones are appended,
            // keeping input order.
            if(dataList == null)
            {
                ArrayList<Measurement> list = new ArrayList<Measurement>();
                list.add(unit);
                classifiedData.put(classData, list);
            }
            else
                dataList.add(unit);
        }

        return classifiedData;
    }

    public static void getStatsValues(List<Measurement> data, OnValuesReadyListener listener, BPStandard standard){
        // Minimums start at Integer.MAX_VALUE and maximums at Integer.MIN_VALUE so the first
        // measurement replaces them.
        int sys=0, dia=0, pul=0, minSystolic=Integer.MAX_VALUE, minDiastolic=Integer.MAX_VALUE, minPulse=Integer.MAX_VALUE;
        int maxSystolic=Integer.MIN_VALUE, maxDiastolic=Integer.MIN_VALUE, maxPulse=Integer.MIN_VALUE;
        int minFactor=Integer.MAX_VALUE, maxFactor=Integer.MIN_VALUE;
        // Weight bounds are tracked only for non-zero weights; maxWeight starts at 0, and
        // minWeight is reset to 0 after the loop when no weight was seen.
        float weight=0, minWeight = Integer.MAX_VALUE, maxWeight = 0;
        int weightCounter = 0;
        // data must hold at least one measurement, since get(0) and the divisions by data.size()
        // need it; starting best and worst at the first element gives them a value before any
        // comparison.
        Measurement best = data.get(0);
        Measurement worst = data.get(0);
        for(Measurement unit : data){
            sys += unit.getSystolic();
            dia += unit.getDiastolic();
            pul += unit.getPulse();
            if(unit.getWeight() != 0) {
                weight += unit.getWeight();
                weightCounter++;
            }

            int factor = standard.getFactor(unit.getSystolic(), unit.getDiastolic());
            // Strict comparisons keep the earliest measurement on ties, so of two readings with
            // factor 200 the first in the list stays best.
            if(minFactor > factor){
                minFactor = factor;
                best = unit;
            }
            if(maxFactor < factor){
                maxFactor = factor;
                worst = unit;
            }

            maxPulse = Math.max(maxPulse, unit.getPulse());
            minPulse = Math.min(minPulse, unit.getPulse());

            maxSystolic = Math.max(maxSystolic, unit.getSystolic());
            minSystolic = Math.min(minSystolic, unit.getSystolic());

            maxDiastolic = Math.max(maxDiastolic, unit.getDiastolic());
            minDiastolic = Math.min(minDiastolic, unit.getDiastolic());

            if(unit.getWeight() != 0) {
                maxWeight = Math.max(maxWeight, unit.getWeight());
                minWeight = Math.min(minWeight, unit.getWeight());
            }
        }
        // Integer division truncates the means: systolic values 120 and 131 sum to 251 and average
        // to 125.
        sys/= data.size();
        dia/= data.size();
        pul/= data.size();
        // Weight is averaged only over measurements with a non-zero weight, so 70 and 72 from two
        // of three readings give 71.
        if(weightCounter > 0)
            weight/= weightCounter;
        if(minWeight == Integer.MAX_VALUE)
            minWeight = 0;

        // The listener gets five calls in this fixed order: mean, max, min, best, worst.
        listener.onReadMean(sys, dia, pul, weight);
        listener.onReadMax(maxSystolic, maxDiastolic, maxPulse, maxWeight);
        listener.onReadMin(minSystolic, minDiastolic, minPulse, minWeight);
        listener.onReadBest(best.getSystolic(), best.getDiastolic(), best.getPulse(), best.getWeight());
        listener.onReadWorst(worst.getSystolic(), worst.getDiastolic(), worst.getPulse(), worst.getWeight());
    }

    /**
     * Receives the summary values from getStatsValues; each call carries systolic, diastolic,
     * pulse and weight.
     */
    public interface OnValuesReadyListener {
        public void onReadMean(int sys, int dia, int pul, float weight);
        public void onReadMin(int sys, int dia, int pul, float weight);
        public void onReadMax(int sys, int dia, int pul, float weight);
        public void onReadBest(int sys, int dia, int pul, float weight);
        public void onReadWorst(int sys, int dia, int pul, float weight);
    }
}
