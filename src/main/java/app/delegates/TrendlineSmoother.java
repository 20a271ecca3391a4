/*
 * Fits y = slope·x + intercept by least squares from exact BigDecimal sums of x, y, xy and x², and
 * returns only the line's values at the first and last input x. It returns null when slope or
 * intercept exceeds Float.MAX_VALUE, and an empty list when a division throws.
 */
package app.delegates;

import android.util.Log;

import com.ralbelix.extras.ui.plot.Point;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

/**
 * Trend line as the least-squares straight line through the points (the "key_trend_algorithm" 1
 * of TrendSeries).
 */
public final class TrendlineSmoother implements Smoother {

    @Override
    public ArrayList transform(ArrayList list) {
        BigDecimal count = BigDecimal.valueOf(list.size());
        BigDecimal sumXY = BigDecimal.valueOf(0L);
        BigDecimal sumX = BigDecimal.valueOf(0L);
        BigDecimal sumY = BigDecimal.valueOf(0L);
        BigDecimal sumXX = BigDecimal.valueOf(0L);
        ArrayList trend = new ArrayList<>();
        try {
            for (Point point : (ArrayList<Point>) list) {
                BigDecimal pointX = BigDecimal.valueOf(point.x);
                sumX = sumX.add(pointX);
                sumY = sumY.add(BigDecimal.valueOf(point.y));
                sumXY = sumXY.add(pointX.multiply(BigDecimal.valueOf(point.y)));
                sumXX = sumXX.add(pointX.multiply(pointX));
            }
            BigDecimal numerator = count.multiply(sumXY).subtract(sumX.multiply(sumY));
            BigDecimal denominator = count.multiply(sumXX).subtract(sumX.multiply(sumX));
            MathContext mc = MathContext.DECIMAL128;
            // Slope = (nΣxy − ΣxΣy)/(nΣx² − (Σx)²); no points, or all x equal, make the
            // denominator zero, and divide then throws. Example (0,1),(1,3),(2,5): n=3, Σx=3,
            // Σy=9, Σxy=13, Σx²=5, so (39−27)/(15−9) = 2.
            double slope = numerator.divide(denominator, mc).doubleValue();
            // Intercept = (Σy − slope·Σx)/n, using the slope already rounded to double; in the
            // example this is (9 − 6)/3 = 1.
            double intercept = BigDecimal.valueOf(1L).divide(count, mc)
                    .multiply(sumY.subtract(BigDecimal.valueOf(slope).multiply(sumX))).doubleValue();
            // Values beyond Float.MAX_VALUE cannot be stored in Point, so the trend is
            // dropped.
            if (!(slope > 3.4028234663852886E38) && !(intercept > 3.4028234663852886E38)) {
                if (list.size() > 0) {
                    Point first = new Point();
                    Point last = new Point();
                    first.x = ((Point) list.get(0)).x;
                    first.y = (float) (((Point) list.get(0)).x * slope + intercept);
                    last.x = ((Point) list.get(list.size() - 1)).x;
                    last.y = (float) (slope * ((Point) list.get(list.size() - 1)).x + intercept);
                    trend.add(first);
                    trend.add(last);
                }
            } else {
                trend = null;
            }
        } catch (ArithmeticException e) {
            Log.e("L5.W2", e.getLocalizedMessage());
        }
        return trend;
    }
}
