/*
 * Turns a measurement cursor into the graph screen's chart series and, as a side effect, posts the
 * date-range title. For a non-empty cursor it builds eight series in fixed order, all reading the
 * same cursor: four data series, then four trend series. Their visibility comes from the flags
 * given at construction. The cursor is closed on every path, including failures, which are
 * rethrown unchanged.
 */
package app.plot;

import app.chart.DeltaSeries;
import app.chart.PointSeries;
import app.chart.TrendSeries;
import app.di.component.MeasurementCursor;
import kotlin.io.CloseableKt;
import app.measurement.User;
import app.plot2.PlotFragment;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.ralbelix.myheart.graph.GraphFragmentViewModel;


import java.util.ArrayList;

public final class GraphMeasurementsMapper extends Lambda implements Function1 {
    /**
     * These flags decide only visibility; all eight series are still created whatever they hold.
     */
    public final boolean showDiastolic;
    public final boolean showPulse;
    public final boolean showSystolic;
    public final boolean showTrend;
    public final boolean showWeight;
    public final GraphFragmentViewModel model;

    public GraphMeasurementsMapper(GraphFragmentViewModel model, boolean systolic, boolean diastolic, boolean pulse, boolean weight, boolean trend) {
        super(1);
        this.model = model;
        this.showSystolic = systolic;
        this.showDiastolic = diastolic;
        this.showPulse = pulse;
        this.showWeight = weight;
        this.showTrend = trend;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            MeasurementCursor measurementCursor = (MeasurementCursor) obj;
            Intrinsics.checkNotNullParameter(measurementCursor, "measurements");
            int count = measurementCursor.getCount();
            boolean trend = this.showTrend;
            boolean weight = this.showWeight;
            boolean pulse = this.showPulse;
            boolean systolic = this.showSystolic;
            // An empty cursor yields an empty list and sets no title; it is still closed on
            // that path.
            if (count != 0) {
                boolean diastolic = this.showDiastolic;
                GraphFragmentViewModel model = this.model;
                Context context = model.getContext();
                ArrayList arrayList;
                try {
                    measurementCursor.moveToLast();
                    // The last row is read first, then the first, leaving the cursor on its first
                    // row when the series are constructed.
                    long lastTime = measurementCursor.getMeasurement().date;
                    measurementCursor.moveToFirst();
                    long firstTime = measurementCursor.getMeasurement().date;
                    // The last row's date is passed before the first row's.
                    model.getTitleText().postValue(PlotFragment.formatDateRange(context, lastTime, firstTime));
                    arrayList = new ArrayList();
                    User currentUser = model.getDataStore().getCurrentUser();
                    // The point series that follows systolic is built with 1, the diastolic one
                    // with 0; both share the current user, data store and categories.
                    PointSeries pointSeries = new PointSeries(context, measurementCursor, currentUser, model.getDataStore(), model.getCategories(), 1);
                    pointSeries.visible = systolic;
                    arrayList.add(pointSeries);
                    PointSeries pointSeries2 = new PointSeries(context, measurementCursor, currentUser, model.getDataStore(), model.getCategories(), 0);
                    pointSeries2.visible = diastolic;
                    arrayList.add(pointSeries2);
                    DeltaSeries deltaSeries = new DeltaSeries(context, measurementCursor, 0);
                    deltaSeries.visible = pulse;
                    arrayList.add(deltaSeries);
                    DeltaSeries deltaSeries2 = new DeltaSeries(context, measurementCursor, 1);
                    deltaSeries2.visible = weight;
                    arrayList.add(deltaSeries2);
                    // With no measure shown, every trend series is made visible whatever showTrend
                    // is. E.g. all four flags false: anyShown is false, so the four trend series
                    // show and the four data series stay hidden. With only systolic and trend
                    // true, just the systolic point series and the type-2 trend series are
                    // visible.
                    boolean anyShown = diastolic || pulse || systolic || weight;
                    TrendSeries trendSeries = new TrendSeries(context, measurementCursor, 2);
                    trendSeries.visible = (systolic && trend) || !anyShown;
                    arrayList.add(trendSeries);
                    TrendSeries trendSeries2 = new TrendSeries(context, measurementCursor, 0);
                    trendSeries2.visible = (diastolic && trend) || !anyShown;
                    arrayList.add(trendSeries2);
                    TrendSeries trendSeries3 = new TrendSeries(context, measurementCursor, 1);
                    trendSeries3.visible = (pulse && trend) || !anyShown;
                    arrayList.add(trendSeries3);
                    TrendSeries trendSeries4 = new TrendSeries(context, measurementCursor, 3);
                    trendSeries4.visible = (trend && weight) || !anyShown;
                    arrayList.add(trendSeries4);
                } catch (Throwable failure) {
                    // closeFinally closes the cursor and adds any close failure to this one as
                    // suppressed, then the original is rethrown.
                    CloseableKt.closeFinally(measurementCursor, failure);
                    throw failure;
                }
                CloseableKt.closeFinally(measurementCursor, null);
                return arrayList;
            }
            CloseableKt.closeFinally(measurementCursor, null);
            return CollectionsKt.emptyList();
        } catch (Throwable thrown) {
            // Checked or unchecked, the throwable leaves invoke as is, without wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked; the RuntimeException return type only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
