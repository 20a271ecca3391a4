/*
 * Turns cursors of blood-pressure measurements into averages and chart data. Averaging takes two
 * steps shared by several methods: accumulate adds a measurement into a PlotState, whose settings
 * Measurement holds running sums while rangeStart counts every added measurement and rangeEnd only
 * those with a positive weight; averageAccumulator then divides the sums by those counts. The
 * aggregation methods group cursor rows by day, by period or by category, while the rest build
 * per-category graph lines, hourly series, range markers and a fixed-size print layout. Every
 * method that reads a cursor starts with moveToFirst, so the cursor's position on entry does not
 * matter.
 */
package app.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import analysis.MeasurementCategory;
import app.view.Category;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.extras.ui.plot.graph.GraphItem;
import chart.HighlightMarker;
import chart.HistoryEntry;
import chart.RangeEntry;
import com.ralbelix.extras.ui.plot.graph.CategoryGraph;
import app.di.component.MeasurementCursor;
import app.di.component.RangeQueryFactory;
import app.di.component.UserDataController;
import app.measurement.Measurement;
import app.measurement.User;
import app.plot2.CalendarComparator;
import app.plot2.CursorLine;
import app.plot2.PlotState;
import androidx.appcompat.widget.AppCompatDrawableManager;
import com.ralbelix.extras.ui.plot.Point;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public abstract class GraphDataHelper {
    /**
     * Turns the accumulated sums into averages by dividing them by the
     * number of accumulated measurements.
     */
    public static void averageAccumulator(PlotState state) {
        Measurement in = state.settings;

        // Zero counts are skipped, so an empty accumulator is left unchanged instead of being
        // divided by zero; three readings with a systolic sum of 360 give 120, and if only two of
        // them had weights summing to 150 the weight becomes 75.
        if (state.rangeStart > 0) {
            in.systolic = in.systolic / state.rangeStart;
            in.diastolic = in.diastolic / state.rangeStart;
            in.pulse = in.pulse / state.rangeStart;
        }

        if (state.rangeEnd > 0) {
            in.weight = in.weight / (float) state.rangeEnd;
        }
    }

    /**
     * Performs the sum in preparation to be averaged as part of
     * "averageAccumulator(...)" method. This allows the values for a
     * given time interval to be averaged
     */
    public static void accumulate(Measurement measurement, PlotState state) {
        Measurement out = state.settings;
        out.systolic += measurement.systolic;
        out.diastolic += measurement.diastolic;
        out.pulse += measurement.pulse;
        state.rangeStart++;
        // Readings without a positive weight still count toward the pressure and pulse averages,
        // but not toward the weight average.
        if (measurement.weight > 0f) {
            out.weight += measurement.weight;
            state.rangeEnd++;
        }

    }

    /**
     * Returns null if the cursor is empty or has no row on the day of date, the row's own
     * Measurement when there is exactly one, and otherwise the averaged settings of a fresh
     * PlotState.
     */
    public static Measurement aggregateDay(MeasurementCursor c, Calendar date) {
        if (c.moveToFirst()) {
            Calendar current = Calendar.getInstance();
            ArrayList dayGroup = new ArrayList();

            // Because an earlier day ends the scan, every row of the day is collected only when
            // the cursor lists later times before earlier ones.
            do {
                Measurement m = c.getMeasurement();
                current.setTimeInMillis(m.date);
                byte dateResult;
                // Equal DAY_OF_YEAR and YEAR fields mean the same day; any other row is marked as
                // later or earlier than date.
                if (current.get(6) == date.get(6) && current.get(1) == date.get(1)) {
                    dateResult = 0;
                } else {
                    dateResult = (byte) (current.after(date) ? 1 : -1);
                }

                // Later days are skipped, an earlier day ends the scan.
                if (dateResult != 1) {
                    if (dateResult != 0) {
                        break;
                    }

                    dayGroup.add(m);
                }
            } while (c.moveToNext());

            if (dayGroup.isEmpty()) {
                return null;
            }

            if (dayGroup.size() == 1) {
                return (Measurement) dayGroup.get(0);
            }

            // Several rows on one day are summed into a fresh PlotState and averaged in place.
            PlotState accumulator = new PlotState();
            Iterator iterator = dayGroup.iterator();

            while (iterator.hasNext()) {
                Measurement item = (Measurement) iterator.next();
                accumulate(item, accumulator);
            }

            averageAccumulator(accumulator);
            return accumulator.settings;
        }

        return null;
    }

    /**
     * Returns two averages: index 0 over rows the comparator puts in the same period as date
     * (result 0), index 1 over rows it puts after it (result 1); any other result stops the scan.
     * A slot is null when no row fell into it, and the whole result is null for an empty cursor.
     */
    public static Measurement[] aggregateByPeriod(MeasurementCursor cursor, Calendar date, CalendarComparator cmp) {
        if (cursor.moveToFirst()) {
            PlotState[] states = new PlotState[]{new PlotState(), new PlotState()};
            Calendar current = Calendar.getInstance();

            do {
                Measurement m = cursor.getMeasurement();
                current.setTimeInMillis(m.date);
                int dateResult = cmp.compare(current, date);
                if (dateResult == 1) {
                    accumulate(m, states[1]);
                } else {
                    if (dateResult != 0) {
                        break;
                    }

                    accumulate(m, states[0]);
                }
            } while(cursor.moveToNext());

            // rangeStart counts the accumulated rows, so zero means nothing fell into this slot.
            if (states[0].rangeStart > 0) {
                averageAccumulator(states[0]);
            } else {
                states[0] = null;
            }

            if (states[1].rangeStart > 0) {
                averageAccumulator(states[1]);
            } else {
                states[1] = null;
            }

            return new Measurement[]{states[0] != null ? states[0].settings : null, states[1] != null ? states[1].settings : null};
        } else {
            return null;
        }
    }

    /**
     * Maps each category in values to two averages: index 0 over measurements whose category list
     * contains it, index 1 over the rest. A category is left out unless both sides received at
     * least one measurement, and an empty cursor returns null.
     */
    public static HashMap groupByCategory(UserDataController mgr, List values, MeasurementCursor c) {
        if (c.moveToFirst()) {
            HashMap result = new HashMap();

            Category category;
            // Seeds each category with two PlotStates around fresh Measurements before any row is
            // read.
            for(Iterator categoryIterator = values.iterator(); categoryIterator.hasNext(); result.put(category, new PlotState[]{new PlotState(new Measurement()), new PlotState(new Measurement())})) {
                category = (Category) categoryIterator.next();
            }

            do {
                Measurement measurement = c.getMeasurement();
                // Blocks until mgr.saveMeasurement yields the measurement's category list; a null
                // list puts the measurement on the index 1 side of every category.
                List cs = (List) mgr.saveMeasurement(measurement).blockingGet();
                Iterator valueIterator = values.iterator();

                while(valueIterator.hasNext()) {
                    Category categoryValue = (Category) valueIterator.next();
                    PlotState[] value = (PlotState[]) result.get(categoryValue);
                    if (cs != null && cs.contains(categoryValue)) {
                        accumulate(measurement, value[0]);
                    } else {
                        accumulate(measurement, value[1]);
                    }
                }
            } while(c.moveToNext());

            Iterator keyIterator = values.iterator();

            PlotState[] totals;
            while(keyIterator.hasNext()) {
                Category categoryKey = (Category) keyIterator.next();
                totals = (PlotState[]) result.get(categoryKey);
                // A category with an empty side is removed from result; the other side is still
                // averaged, but the category no longer appears in the returned map.
                if (totals[0].rangeStart > 0) {
                    averageAccumulator(totals[0]);
                } else {
                    result.remove(categoryKey);
                }

                if (totals[1].rangeStart > 0) {
                    averageAccumulator(totals[1]);
                } else {
                    result.remove(categoryKey);
                }
            }

            HashMap averages = new HashMap();
            Iterator resultIterator = values.iterator();

            while(resultIterator.hasNext()) {
                Category t = (Category) resultIterator.next();
                totals = (PlotState[]) result.get(t);
                // Categories removed above come back null here and are skipped.
                if (totals != null) {
                    PlotState pos = totals[0];
                    PlotState neg = totals[1];
                    averages.put(t, new Measurement[]{pos != null ? pos.settings : null, neg != null ? neg.settings : null});
                }
            }

            return averages;
        } else {
            return null;
        }
    }

    /**
     * One HistoryEntry per row in cursor order, with diastolic passed before systolic; an empty
     * cursor yields an empty list.
     */
    public static ArrayList toDataPoints(MeasurementCursor source) {
        ArrayList points = new ArrayList();
        if (source.moveToFirst()) {
            do {
                Measurement m = source.getMeasurement();
                points.add(new HistoryEntry(m.diastolic, m.systolic, m.date));
            } while(source.moveToNext());
        }

        return points;
    }

    /**
     * Groups cursor positions by the blood-pressure category each measurement falls into for user,
     * with HashMap equality of the category deciding the groups; a closed or empty cursor gives an
     * empty map, and if the cursor closes during the scan the rows read so far are returned.
     */
    public static HashMap groupByKey(User user, RangeQueryFactory factory, CategoryFlyweight key, MeasurementCursor cursor) {
        HashMap result = new HashMap();
        if (!cursor.isClosed() && cursor.moveToFirst()) {
            do {
                Measurement m = cursor.getMeasurement();

                com.ralbelix.myheart.statistics.Category category = m.getCategory(user, factory, key).getBpCategory();
                List group = (List)result.get(category);
                if (group == null) {
                    ArrayList assign = new ArrayList();
                    // Stores the row's cursor position rather than the Measurement itself.
                    assign.add(cursor.getPosition());
                    result.put(category, assign);
                } else {
                    group.add(cursor.getPosition());
                }

                if (cursor.isClosed()) {
                    break;
                }
            } while(cursor.moveToNext());

            return result;
        } else {
            return result;
        }
    }

    /**
     * Builds one CursorLine per category found by groupByKey; the array follows the HashMap's key
     * order, not the order of the rows.
     */
    public static GraphItem[] buildGraphItems(User user, RangeQueryFactory factory, CategoryFlyweight key, MeasurementCursor cursor, float manual) {
        HashMap grouped = groupByKey(user, factory, key, cursor);
        GraphItem[] items = new GraphItem[grouped.size()];
        Iterator iterator = grouped.keySet().iterator();

        int index = 0;
        while (iterator.hasNext()) {
            com.ralbelix.myheart.statistics.Category category = (com.ralbelix.myheart.statistics.Category) iterator.next();
            // Every line receives the whole grouping, its own category, the shared cursor and
            // manual, with the category name passed first.
            CursorLine line = new CursorLine(category.getName(), grouped, category, cursor, manual);
            items[index++] = line;
        }

        return items;
    }

    /**
     * Returns three series of hourly averages in the order systolic, diastolic, pulse, each point
     * placed on that hour of the current day; an empty or closed cursor returns an empty list.
     */
    public static ArrayList hourlyAverages(MeasurementCursor cursor) {
        ArrayList series = new ArrayList();
        if (!cursor.isClosed() && cursor.moveToFirst()) {
            int[] categoriesCount = new int[24];
            float[] systolicAccumulator = new float[24];
            float[] diastolicAccumulator = new float[24];
            float[] pulseAccumulator = new float[24];
            Calendar c = Calendar.getInstance();

            do {
                Measurement measurement = cursor.getMeasurement();
                c.setTimeInMillis(measurement.date);
                // Buckets by Calendar.HOUR_OF_DAY, 0 to 23, ignoring the date, so readings from
                // different days at the same hour share a bucket.
                int hour = c.get(11);
                ++categoriesCount[hour];
                systolicAccumulator[hour] += (float) measurement.systolic;
                diastolicAccumulator[hour] += (float) measurement.diastolic;
                pulseAccumulator[hour] += (float) measurement.pulse;
                if (cursor.isClosed()) {
                    break;
                }
            } while (cursor.moveToNext());

            Calendar hourCalendar = Calendar.getInstance();
            // Clearing MINUTE, SECOND and MILLISECOND puts each point exactly on the hour, while
            // the date stays today's.
            hourCalendar.set(12, 0);
            hourCalendar.set(13, 0);
            hourCalendar.set(14, 0);

            ArrayList systolicSeries = new ArrayList();

            float categorySum;
            float categoryCount;
            for (int i = 0; i < 24; ++i) {
                categorySum = systolicAccumulator[i];
                // A zero sum skips the hour, which covers every hour without readings and so never
                // divides by a zero count; systolic 120 and 130 at 8:15 and 8:40 give one point at
                // 08:00 with 125.
                if (categorySum != 0) {
                    categoryCount = categoriesCount[i];
                    hourCalendar.set(11, i);
                    systolicSeries.add(new Point(hourCalendar.getTimeInMillis(), categorySum / categoryCount, ThemeColors.sysColor));
                }
            }

            ArrayList diastolicSeries = new ArrayList();

            for (int i = 0; i < 24; ++i) {
                categorySum = diastolicAccumulator[i];
                if (categorySum != 0f) {
                    categoryCount = categoriesCount[i];
                    hourCalendar.set(11, i);
                    diastolicSeries.add(new Point(hourCalendar.getTimeInMillis(), categorySum / categoryCount, ThemeColors.diaColor));
                }
            }

            ArrayList pulseSeries = new ArrayList();

            for (int i = 0; i < 24; ++i) {
                categorySum = pulseAccumulator[i];
                if (categorySum != 0f) {
                    categoryCount = categoriesCount[i];
                    hourCalendar.set(11, i);
                    pulseSeries.add(new Point(hourCalendar.getTimeInMillis(), categorySum / categoryCount, ThemeColors.pulColor));
                }
            }

            series.add(systolicSeries);
            series.add(diastolicSeries);
            series.add(pulseSeries);
        }

        return series;
    }

    /**
     * <p>Method used to initialize BP Category ranges with colored
     * background areas on the line graph.</p>
     */
    public static void addHighlightMarkers(Context context, User user, CategoryFlyweight category, CategoryGraph g) {
        // Both highlights are shown unless the user has turned the matching preference off.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        com.ralbelix.myheart.statistics.Category special;
        int res;


        // Hypotension highlight
        if (pref.getBoolean("key_hypotomia", true)) {
            special = category.hypotomia();
            int min = special.getMaxDiastolic();
            res = special.getMaxSystolic();
            // The hypotension band runs from the category's maximum diastolic to its maximum
            // systolic; mutate gives the marker its own drawable state, so later changes don't
            // reach other users of the same resource.
            Drawable addTo = AppCompatDrawableManager.get().getDrawable(context, 2131231013).mutate();
            HighlightMarker marker = new HighlightMarker(min, res, addTo);
            g.highlightMarkers.add(marker);
            g.invalidate();
        }

        // JNC-8 Highlight
        if (pref.getBoolean("key_jnc8", true)) {
            // The goal is computed for the user at the current time with zero readings; only its
            // first value, the band's upper bound, is used, while the lower bound is the constant
            // JNC8_DIASTOLIC.
            Pair<Integer, Boolean> goal = new MeasurementCategory(category, 0, 0, user, null, System.currentTimeMillis()).getJnc8();

            int min = MeasurementCategory.JNC8_DIASTOLIC;
            res = goal.getFirst();
            Drawable addTo = AppCompatDrawableManager.get().getDrawable(context, 2131231025).mutate();
            HighlightMarker _marker = new HighlightMarker(min, res, addTo);
            g.highlightMarkers.add(_marker);
            g.invalidate();
        }

        ArrayList<RangeEntry> rangeEntries = new ArrayList<>();
        ArrayList<com.ralbelix.myheart.statistics.Category> items = new ArrayList<>(category.categories().getAllCategories());

        // Each category adds a RangeEntry from its maximum diastolic to its maximum systolic in
        // its own color, and the complete list is handed to the graph in a single call.
        for (com.ralbelix.myheart.statistics.Category range : items) {
            int min = range.getMinDiastolic();
            res = range.getMaxDiastolic();
            int max = range.getMaxSystolic();
            int color = range.getColor();
            rangeEntries.add(new RangeEntry(res, max, color));
        }

        g.setDataRange(rangeEntries);
    }
    /**
     * Forces an exact 2100 by 2970 measure and lays the view out at the origin at that size;
     * measure must run first because layout reads the measured width and height.
     */
    public static void layoutForPrint(View v) {
        int measureW = View.MeasureSpec.makeMeasureSpec(2100, View.MeasureSpec.EXACTLY);
        int measureH = View.MeasureSpec.makeMeasureSpec(2970, View.MeasureSpec.EXACTLY);
        v.measure(measureW, measureH);
        v.invalidate();
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
}
