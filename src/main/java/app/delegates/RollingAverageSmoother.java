/*
 * Keeps a queue of (timestamp, value) pairs and their running BigDecimal sum as a sliding window.
 * Each point joins the window, pairs more than 30 whole days older drop from the front, and the
 * output point at the same x gets the window mean to two decimals.
 */
package app.delegates;

import android.util.Pair;

import com.ralbelix.extras.ui.plot.Point;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * Trend line as a rolling 30-day average (the "key_trend_algorithm" 0 of TrendSeries).
 */
public final class RollingAverageSmoother implements Smoother {

    @Override
    // Averages each point's value with the preceding points of the last 30 days.
    public ArrayList transform(ArrayList points) {
        ArrayList averages = new ArrayList();
        if (!points.isEmpty()) {
            LinkedList linkedList = new LinkedList();
            BigDecimal sum = BigDecimal.ZERO;
            for (Point it : (ArrayList<Point>) points) {
                try {
                    long currentTimestamp = it.x;
                    BigDecimal value = BigDecimal.valueOf(it.y);
                    sum = sum.add(value);
                    linkedList.add(new Pair<>(currentTimestamp, value));
                    while (true) {
                        Pair pair = (Pair) linkedList.peek();
                        if (pair == null) {
                            break;
                        }
                        long elapsed = currentTimestamp - (Long) pair.first;
                        // DAYS.convert truncates, so a pair 30 days 23 hours back stays and one 31
                        // days back goes. The newest pair is 0 days back, so the loop stops there
                        // at the latest.
                        if (Math.abs(TimeUnit.DAYS.convert(elapsed, TimeUnit.MILLISECONDS)) <= 30) {
                            break;
                        }
                        sum = sum.subtract((BigDecimal) ((Pair) linkedList.remove()).second);
                    }
                } catch (NumberFormatException e) {
                    // ignore
                }
                // This also runs when valueOf threw on a NaN or infinite y, which gives that point
                // the previous window's mean. Example: 10, 11, 12 in one window give 33 / 3 =
                // 11.00.
                averages.add(new Point(it.x, (linkedList.isEmpty() ? BigDecimal.ZERO : sum.divide(BigDecimal.valueOf(linkedList.size()), 2, RoundingMode.HALF_UP)).floatValue(), 0));
            }
        }
        return averages;
    }
}
