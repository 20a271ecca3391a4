/*
 * Builds a blood-pressure summary report that compares a recent window of days with the equally
 * long window just before it. buildDailySummary walks a measurement cursor and sends each reading
 * to one of two PartialStats accumulators through accumulateStats. buildSummary then turns those
 * sums into per-metric averages, changes, trends and chart series. The constructor stores a
 * Context in primary, a CategoryFlyweight in secondary and the plain switch in flag.
 * accumulateStats casts secondary and buildSummary casts primary, so both rely on the fields that
 * constructor sets. The cursor is closed on both the normal and the exception path out of
 * buildDailySummary.
 */
package app.media;

import kotlin.io.CloseableKt;
import util.DateUtils;
import app.internal.utils.FragmentHelper;
import app.internal.utils.ThemeColors;
import com.google.android.material.color.MaterialColors;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Color;

import app.intelligence.BloodPressurePoint;
import app.intelligence.ChartSeries;
import app.intelligence.DatedPoint;
import app.intelligence.Metric;
import app.intelligence.ReportData;
import app.intelligence.Trend;

import app.view.ItemComparator;

import app.report.PartialStats;

import app.measurement.Measurement;

import app.di.component.MeasurementCursor;


import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shared holder whose role depends on {@code kind}; each constructor sets up one role
 * and the meaning of {@code primary}, {@code secondary} and {@code flag} follows from it.
 */
public class StatisticsRepository {
    /**
     * Set to 21 by the one constructor shown; it is never read in this class.
     */
    public final int kind;
    /**
     * Holds the Context given to the constructor; buildSummary casts it back to Context to resolve
     * theme colors.
     */
    public Object primary;
    /**
     * Holds the CategoryFlyweight; accumulateStats casts it back to pick a category color for each
     * reading.
     */
    public Object secondary;
    /**
     * The plain switch; buildDailySummary passes it to buildSummary, where true skips theme color
     * lookups and uses fixed fallback colors.
     */
    public boolean flag;

    /**
     * Both arguments are checked for null before any field that depends on them is set, so a null
     * argument throws and never leaves a half-filled holder.
     */
    public StatisticsRepository(Context context, CategoryFlyweight categoryFlyweight, boolean plain) {
        this.kind = 21;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(categoryFlyweight, "categoryFlyweight");
        this.primary = context;
        this.secondary = categoryFlyweight;
        this.flag = plain;
    }

    /**
     * A change of exactly zero gives NoChange; otherwise its sign and higherIsBetter pick the
     * trend, e.g. change 5 with higherIsBetter false gives Worse, and change -5 with it false
     * gives Better.
     */
    public static Trend trendOf(float change, boolean higherIsBetter) {
        return change == 0.0F ? Trend.NoChange : change > 0.0F ? higherIsBetter ? Trend.Better : Trend.Worse : higherIsBetter ? Trend.Worse : Trend.Better;
    }

    /**
     * Keeps the red, green and blue bytes and replaces the alpha with 100 out of 255, e.g.
     * 0xFF336699 becomes argb(100, 0x33, 0x66, 0x99); it is used to fade the previous-period
     * series.
     */
    public static int withAlpha(int color) {
        return Color.argb(100, color >> 16 & 0xff, color >> 8 & 0xff, color & 0xff);
    }

    /**
     * Returns null for a null or empty list, so a Metric can receive no series; otherwise the
     * points are sorted with ItemComparator(23) before being wrapped.
     */
    public static ChartSeries buildSeries(int color, List points) {
        Collection collection = (Collection) points;
        return collection != null && !collection.isEmpty() ? new ChartSeries(color, CollectionsKt.sortedWith((Iterable) points, new ItemComparator(23))) : null;
    }

    public ReportData buildDailySummary(MeasurementCursor measurementCursor, int days) {
        ReportData report;
        try {
            if (measurementCursor.moveToFirst()) {
                // The current window ends at the end of yesterday and starts days whole days
                // before the start of yesterday, so today's readings are left out.
                Date yesterday = DateUtils.previousDay(new Date());
                Intrinsics.checkNotNullExpressionValue(yesterday, "previousDay(...)");
                long periodStartMillis = DateUtils.startOfDay(yesterday).getTime() - TimeUnit.DAYS.toMillis(days);
                Date periodStart = new Date(periodStartMillis);
                Date yesterdayAgain = DateUtils.previousDay(new Date());
                Intrinsics.checkNotNullExpressionValue(yesterdayAgain, "previousDay(...)");
                Date periodEnd = DateUtils.endOfDay(yesterdayAgain);
                long periodLength = periodEnd.getTime() - periodStart.getTime();
                // The previous window ends at the end of the day before periodStart and reaches
                // back by the same periodLength, then snaps to the start of that day, so both
                // windows cover about the same span.
                Date dayBeforeStart = DateUtils.previousDay(periodStart);
                Intrinsics.checkNotNullExpressionValue(dayBeforeStart, "previousDay(...)");
                long previousStartMillis = DateUtils.endOfDay(dayBeforeStart).getTime() - periodLength;
                Date previousStart = DateUtils.startOfDay(new Date(previousStartMillis));
                PartialStats currentStats = new PartialStats();
                PartialStats previousStats = new PartialStats();
                do {
                    Measurement measurement = measurementCursor.getMeasurement();
                    long timestamp = measurement.date;
                    Date measuredAt = new Date(timestamp);
                    // Both bounds are strict, so a reading stamped exactly at previousStart or
                    // periodEnd is dropped; inside that range, anything not strictly after
                    // periodStart, including a reading exactly at periodStart, counts toward the
                    // previous window.
                    if (measuredAt.after(previousStart) && measuredAt.before(periodEnd)) {
                        accumulateStats(measuredAt.after(periodStart) && measuredAt.before(periodEnd) ? currentStats : previousStats, measurement, measuredAt);
                    }
                } while (measurementCursor.moveToNext());
                // An empty PartialStats is allowed here, since buildSummary turns a zero count
                // into an average of 0.
                report = buildSummary(days, currentStats, previousStats, this.flag);
                // A report whose pills list is empty is discarded, so the caller gets null for
                // both an empty cursor and a report with nothing to show.
                if (((Collection) report.pills).isEmpty()) {
                    report = null;
                }
            } else {
                report = null;
            }
        } catch (Throwable e) {
            // On failure the cursor is closed with the thrown error passed along, so an error
            // raised while closing is added to it rather than replacing it.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(measurementCursor, e);
            }
        }
        // Normal exit path, covering both a null report and a built one; closing here keeps the
        // cursor from staying open.
        CloseableKt.closeFinally(measurementCursor, null);
        return report;
    }

    /**
     * Updates one window's counters in place; count grows for every reading, while the weight and
     * oxygen sums keep their own entry counts because those values can be missing.
     */
    public void accumulateStats(PartialStats stats, Measurement measurement, Date date) {
        stats.count++;
        // The mean-pressure value comes from FragmentHelper.average of systolic and diastolic and
        // is kept as a float sum, unlike the integer sums below.
        float meanPressure = FragmentHelper.average(measurement.systolic, measurement.diastolic);
        stats.meanPressureSum += meanPressure;
        DatedPoint meanPressurePoint = new DatedPoint(meanPressure, date);
        stats.meanPressureSeries.add(meanPressurePoint);
        // Pulse pressure is the absolute systolic–diastolic gap, e.g. 120/80 gives 40, and 80/120
        // also gives 40.
        int pulsePressure = Math.abs(measurement.systolic - measurement.diastolic);
        stats.pulsePressureSum += pulsePressure;
        DatedPoint pulsePressurePoint = new DatedPoint(pulsePressure, date);
        stats.pulsePressureSeries.add(pulsePressurePoint);
        int pulse = measurement.pulse;
        stats.pulseSum += pulse;
        DatedPoint pulsePoint = new DatedPoint(pulse, date);
        stats.pulseSeries.add(pulsePoint);
        int systolic = measurement.systolic;
        stats.systolicSum += systolic;
        int diastolic = measurement.diastolic;
        stats.diastolicSum += diastolic;
        int color;
        // The category color comes from the flyweight's categories for this systolic/diastolic
        // pair and is passed twice to the point below.
        int categoryColor = color = ((CategoryFlyweight) this.secondary).categories().getCategory(systolic, diastolic).getColor();
        BloodPressurePoint point = new BloodPressurePoint(systolic, diastolic, date, color, categoryColor);
        stats.points.add(point);
        float extraValue = measurement.weight;
        Number boxedValue = extraValue;
        Number positiveScore = null;
        // Only a weight above zero is recorded; zero, negatives and NaN fail the test and leave
        // extraValueEntries unchanged.
        if (!(extraValue > 0.0F)) {
            boxedValue = null;
        }
        if (boxedValue != null) {
            float value = boxedValue.floatValue();
            stats.extraValueEntries++;
            stats.extraValueSum += value;
            DatedPoint valuePoint = new DatedPoint(value, date);
            stats.extraValueSeries.add(valuePoint);
        }
        int extraScore = measurement.oxygenSaturation;
        Number boxedScore = extraScore;
        // Only an oxygen saturation above zero is recorded, so readings without it don't pull the
        // average down.
        if (extraScore > 0) {
            positiveScore = boxedScore;
        }
        if (positiveScore != null) {
            int score = positiveScore.intValue();
            stats.extraScoreEntries++;
            stats.extraScoreSum += score;
            DatedPoint scorePoint = new DatedPoint(score, date);
            stats.extraScoreSeries.add(scorePoint);
        }
    }

    /**
     * Each average is sum divided by its count, or 0 when the count is zero. The change is the
     * current average minus the previous one, and every trend except oxygen treats higher as
     * worse. Example: systolic sums 390 over 3 readings and 500 over 4 give 130 and 125, change 5,
     * and trendOf(5, false) gives Worse.
     */
    public ReportData buildSummary(int days, PartialStats current, PartialStats previous, boolean plain) {
        int systolicCount;
        int previousSystolicCount;
        Metric systolicMetric;
        systolicMetric = new Metric((systolicCount = current.count) > 0 ? (float) current.systolicSum / systolicCount : 0.0F,
                (systolicCount > 0 ? (float) current.systolicSum / systolicCount : 0.0F) - ((previousSystolicCount = previous.count) > 0 ? (float) previous.systolicSum / previousSystolicCount : 0.0F),
                trendOf((systolicCount > 0 ? (float) current.systolicSum / systolicCount : 0.0F) - (previousSystolicCount > 0 ? (float) previous.systolicSum / previousSystolicCount : 0.0F), false), null, null);
        int diastolicCount;
        int previousDiastolicCount;
        Metric diastolicMetric;
        diastolicMetric = new Metric((diastolicCount = current.count) > 0 ? (float) current.diastolicSum / diastolicCount : 0.0F,
                (diastolicCount > 0 ? (float) current.diastolicSum / diastolicCount : 0.0F) - ((previousDiastolicCount = previous.count) > 0 ? (float) previous.diastolicSum / previousDiastolicCount : 0.0F),
                trendOf((diastolicCount > 0 ? (float) current.diastolicSum / diastolicCount : 0.0F) - (previousDiastolicCount > 0 ? (float) previous.diastolicSum / previousDiastolicCount : 0.0F), false), null, null);
        int pulseCount;
        int previousPulseCount;
        Metric pulseMetric;
        pulseMetric = new Metric((pulseCount = current.count) > 0 ? (float) current.pulseSum / pulseCount : 0.0F,
                (pulseCount > 0 ? (float) current.pulseSum / pulseCount : 0.0F) - ((previousPulseCount = previous.count) > 0 ? (float) previous.pulseSum / previousPulseCount : 0.0F),
                trendOf((pulseCount > 0 ? (float) current.pulseSum / pulseCount : 0.0F) - (previousPulseCount > 0 ? (float) previous.pulseSum / previousPulseCount : 0.0F), false), buildSeries(ThemeColors.pulColor, current.pulseSeries),
                buildSeries(withAlpha(ThemeColors.pulColor), previous.pulseSeries));
        // Pulse pressure, like mean pressure below, is built step by step because its series
        // colors depend on the theme as well as on plain.
        int pulsePressureCount = current.count;
        float pulsePressureAverage = pulsePressureCount > 0 ? (float) current.pulsePressureSum / pulsePressureCount : 0.0F;
        float pulsePressureAverageAgain = pulsePressureCount > 0 ? (float) current.pulsePressureSum / pulsePressureCount : 0.0F;
        int previousPulsePressureCount = previous.count;
        float pulsePressureChange = pulsePressureAverageAgain - (previousPulsePressureCount > 0 ? (float) previous.pulsePressureSum / previousPulsePressureCount : 0.0F);
        Trend pulsePressureTrend = trendOf((pulsePressureCount > 0 ? (float) current.pulsePressureSum / pulsePressureCount : 0.0F) - (previousPulsePressureCount > 0 ? (float) previous.pulsePressureSum / previousPulsePressureCount : 0.0F), false);
        // When plain is true, every theme lookup below gets a null context and the fixed fallback
        // colors are used instead.
        boolean themed = !plain;
        Context context = (Context) this.primary;
        Metric extraScoreMetric = null;
        Context pulsePressureContext;
        if (themed) {
            pulsePressureContext = context;
        } else {
            pulsePressureContext = null;
        }
        // meanColor is declared here but only consumed by the mean series further down; its value
        // also serves as the pulse-pressure fallback color.
        int meanColor = -16777216;
        Integer resolvedColor;
        int pulsePressureColor;
        // A theme attribute is resolved through MaterialColors.getColorOrNull, and the fallback is
        // used when the context is null or the attribute has no color.
        if (pulsePressureContext != null && (resolvedColor = MaterialColors.getColorOrNull(pulsePressureContext, 2130968882)) != null) {
            pulsePressureColor = resolvedColor;
        } else {
            pulsePressureColor = -16777216;
        }
        ChartSeries pulsePressureSeries = buildSeries(pulsePressureColor, current.pulsePressureSeries);
        Context previousPulsePressureContext;
        if (themed) {
            previousPulsePressureContext = context;
        } else {
            previousPulsePressureContext = null;
        }
        // previousMeanColor is likewise held for the previous mean series; the previous
        // pulse-pressure fallback uses the same value.
        int previousMeanColor = -7829368;
        Integer previousResolvedColor;
        int previousPulsePressureColor;
        if (previousPulsePressureContext != null && (previousResolvedColor = MaterialColors.getColorOrNull(previousPulsePressureContext, 2130968882)) != null) {
            // The previous-period series takes the resolved theme color faded by withAlpha, while
            // the fallback color is used as it is.
            previousPulsePressureColor = withAlpha(previousResolvedColor);
        } else {
            previousPulsePressureColor = -7829368;
        }
        ChartSeries previousPulsePressureSeries = buildSeries(previousPulsePressureColor, previous.pulsePressureSeries);
        Metric pulsePressureMetric = new Metric(pulsePressureAverage, pulsePressureChange, pulsePressureTrend, pulsePressureSeries, previousPulsePressureSeries);
        int meanCount = current.count;
        float meanAverage = meanCount > 0 ? current.meanPressureSum / meanCount : 0.0F;
        float meanAverageAgain = meanCount > 0 ? current.meanPressureSum / meanCount : 0.0F;
        int previousMeanCount = previous.count;
        float meanChange = meanAverageAgain - (previousMeanCount > 0 ? previous.meanPressureSum / previousMeanCount : 0.0F);
        Trend meanTrend = trendOf((meanCount > 0 ? current.meanPressureSum / meanCount : 0.0F) - (previousMeanCount > 0 ? previous.meanPressureSum / previousMeanCount : 0.0F), false);
        Context meanContext;
        if (themed) {
            meanContext = context;
        } else {
            meanContext = null;
        }
        if (meanContext != null) {
            Integer meanResolvedColor = MaterialColors.getColorOrNull(meanContext, 2130968882);
            if (meanResolvedColor != null) {
                meanColor = meanResolvedColor;
            }
        }
        ChartSeries meanSeries = buildSeries(meanColor, current.meanPressureSeries);
        // Clearing context when plain keeps the last theme lookup off, matching the three lookups
        // above.
        if (!themed) {
            context = null;
        }
        if (context != null) {
            Integer previousMeanResolvedColor = MaterialColors.getColorOrNull(context, 2130968882);
            if (previousMeanResolvedColor != null) {
                previousMeanColor = withAlpha(previousMeanResolvedColor);
            }
        }
        ChartSeries previousMeanSeries = buildSeries(previousMeanColor, previous.meanPressureSeries);
        Metric meanMetric = new Metric(meanAverage, meanChange, meanTrend, meanSeries, previousMeanSeries);
        int valueEntries = current.extraValueEntries;
        Integer boxedValueEntries = valueEntries;
        Metric extraValueMetric;
        // This amounts to valueEntries > 0; with no current weight readings the metric is null,
        // even when the previous window had some.
        if ((valueEntries <= 0 ? null : boxedValueEntries) != null) {
            int valueCount;
            int previousValueCount;
            extraValueMetric = new Metric((valueCount = current.extraValueEntries) > 0 ? current.extraValueSum / valueCount : 0.0F,
                    (valueCount > 0 ? current.extraValueSum / valueCount : 0.0F) - ((previousValueCount = previous.extraValueEntries) > 0 ? previous.extraValueSum / previousValueCount : 0.0F),
                    trendOf((valueCount > 0 ? current.extraValueSum / valueCount : 0.0F) - (previousValueCount > 0 ? previous.extraValueSum / previousValueCount : 0.0F), false), buildSeries(ThemeColors.weightColor, current.extraValueSeries),
                    buildSeries(withAlpha(ThemeColors.weightColor), previous.extraValueSeries));
        } else {
            extraValueMetric = null;
        }
        int scoreEntries = current.extraScoreEntries;
        Integer boxedScoreEntries = scoreEntries;
        // Oxygen follows the same rule, but its trend is called with higherIsBetter true, so a
        // rise is reported as Better.
        if ((scoreEntries <= 0 ? null : boxedScoreEntries) != null) {
            int scoreCount;
            int previousScoreCount;
            Metric scoreMetric;
            scoreMetric = new Metric((scoreCount = current.extraScoreEntries) > 0 ? (float) current.extraScoreSum / scoreCount : 0.0F,
                    (scoreCount > 0 ? (float) current.extraScoreSum / scoreCount : 0.0F) - ((previousScoreCount = previous.extraScoreEntries) > 0 ? (float) previous.extraScoreSum / previousScoreCount : 0.0F),
                    trendOf((scoreCount > 0 ? (float) current.extraScoreSum / scoreCount : 0.0F) - (previousScoreCount > 0 ? (float) previous.extraScoreSum / previousScoreCount : 0.0F), true),
                    buildSeries(ThemeColors.oxygenColor, current.extraScoreSeries), buildSeries(withAlpha(ThemeColors.oxygenColor), previous.extraScoreSeries));
            extraScoreMetric = scoreMetric;
        }
        // Only the current window's points go into the report; the previous window contributes
        // only through the averages, changes and faded series.
        return new ReportData(days, systolicMetric, diastolicMetric, current.points, pulseMetric, pulsePressureMetric, meanMetric, extraValueMetric, extraScoreMetric);
    }
}
