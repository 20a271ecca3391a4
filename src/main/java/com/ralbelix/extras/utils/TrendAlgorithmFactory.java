/*
 * Picks a trend algorithm from an int stored in the default SharedPreferences and returns it
 * behind a common interface. The factory itself is a singleton created when the nested loader
 * class is first used.
 */
package com.ralbelix.extras.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ralbelix.extras.ui.plot.Point;

import java.util.List;

public class TrendAlgorithmFactory {
    public static final String KEY_ALGORITHM = "key_trend_algorithm";
    public static final int ALGORITHM_AVERAGE = 0;
    public static final int ALGORITHM_MAP = 1;

    private TrendAlgorithmFactory() {
    }

    /**
     * Interface for trend making algorithms.
     */
    public interface ITrendAlgorithm {
        public List<Point> getValues(List<Point> entry);
    }

    public static TrendAlgorithmFactory getInstance() {
        return Loader.INSTANCE;
    }

    public ITrendAlgorithm getAlgorithm(Context context) {
        // A missing preference selects the average trend.
        int algorithmNumber = PreferenceManager.getDefaultSharedPreferences(context).getInt
                (KEY_ALGORITHM, ALGORITHM_AVERAGE);
        ITrendAlgorithm algorithm = null;
        // A stored number other than 0 or 1 matches no case, and the method returns null.
        switch (algorithmNumber) {
            case ALGORITHM_AVERAGE:
                algorithm = new TrendAverage();
                break;
            case ALGORITHM_MAP:
                algorithm = new TrendMAP();
                break;
        }
        return algorithm;
    }

    private static class Loader {
        static TrendAlgorithmFactory INSTANCE = new TrendAlgorithmFactory();
    }

    /**
     * Least squares linear trend.
     */
    public static class TrendMAP implements ITrendAlgorithm {

        @Override
        public List<Point> getValues(List<Point> entry) {
            // Returns only the two end points of the fitted line, or null or an empty list in the
            // cases where meanSquare gives those.
            return MathUtils.meanSquare(entry);
        }
    }

    /**
     * Average trend.
     */
    public static class TrendAverage implements ITrendAlgorithm {
        @Override
        public List<Point> getValues(List<Point> entry) {
            return MathUtils.averageValues(entry);
        }
    }
}
