/*
 * Computes trend series for plotted points: a least-squares straight line reduced to its two end
 * points, and a running average of the y values. Sums and divisions use BigDecimal with DECIMAL128
 * precision, and the results are converted back to double or float.
 */
package com.ralbelix.extras.utils;

import android.util.Log;

import com.ralbelix.extras.ui.plot.Point;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is used for graphics.
 */
public class MathUtils {
    private static final String TAG = MathUtils.class.getName();

    /**
     * Least squares linear trend; returns the first and last point of the trend line.
     */
    public static List<Point> meanSquare(List<Point> data) {
        // Example: points (0,1), (1,3), (2,5) give n=3, sumX=3, sumY=9, sum of products 13 and
        // sumXX=5. So slope a=(3·13−3·9)/(3·5−9)=12/6=2 and intercept b=(9−2·3)/3≈1, giving the
        // trend points (0,1) and (2,5).
        BigDecimal n = BigDecimal.valueOf(data.size());
        BigDecimal sumaIloczynow = BigDecimal.valueOf(0);
        BigDecimal sumaX = BigDecimal.valueOf(0);
        BigDecimal sumaY = BigDecimal.valueOf(0);
        BigDecimal sumaXX = BigDecimal.valueOf(0);
        List<Point> trendData = new ArrayList<Point>();
        try {
            for (Point point : data) {
                BigDecimal x = BigDecimal.valueOf(point.x);
                sumaX = sumaX.add(x);
                sumaY = sumaY.add(BigDecimal.valueOf(point.y));
                sumaIloczynow = sumaIloczynow.add(x.multiply(BigDecimal.valueOf(point.y)));
                sumaXX = sumaXX.add(x.multiply(x));
            }

            BigDecimal l = n.multiply(sumaIloczynow).subtract(sumaX.multiply(sumaY));
            BigDecimal m = (n.multiply(sumaXX).subtract(sumaX.multiply(sumaX)));
            // With no points, or with all x equal, the denominator is zero and divide throws. The
            // catch logs it and the still-empty list is returned.
            double a = (l.divide(m, MathContext.DECIMAL128)).doubleValue();
            double b = ((BigDecimal.valueOf(1).divide(n, MathContext.DECIMAL128)).multiply(
                    sumaY.subtract(BigDecimal.valueOf(a).multiply(sumaX)))).doubleValue();

            // A slope or intercept above the float range yields null instead of a list, so callers
            // can get either null or an empty list.
            if ((a > Float.MAX_VALUE) || (b > Float.MAX_VALUE)) {
                trendData = null;
            } else {
                // Add trend line points
                if (data.size() > 0) {
                    Point a1 = new Point();
                    Point b1 = new Point();

                    // The end points use the first and last entries in list order, not the
                    // smallest and largest x.
                    a1.x = data.get(0).x;
                    a1.y = (float) (data.get(0).x * a + b);
                    b1.x = data.get(data.size() - 1).x;
                    b1.y = (float) (data.get(data.size() - 1).x * a + b);
                    trendData.add(a1);
                    trendData.add(b1);
                }
            }
        } catch (ArithmeticException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return trendData;
    }

    public static List<Point> averageValues(List<Point> data) {
        BigDecimal suma = BigDecimal.valueOf(0);
        BigDecimal licznik = BigDecimal.valueOf(0);

        List<Point> averageValues = new ArrayList<Point>();
        for (Point point : data) {
            BigDecimal tmpY = BigDecimal.valueOf(point.y);
            licznik = licznik.add(BigDecimal.valueOf(1));
            suma = suma.add(tmpY);
            // Each output point keeps its x and takes the mean of all y values so far; for
            // example, y values 2, 4, 9 become 2, 3, 5. Empty input gives an empty list.
            averageValues.add(new Point(point.x, suma.divide(licznik, MathContext.DECIMAL128).floatValue()));
        }
        return averageValues;
    }
}
