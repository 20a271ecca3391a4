package stats;

import com.ralbelix.myheart.statistics.Category;

/**
 * One row of the statistics card: the values of one kind of reading over the period and its
 * blood-pressure category. period is the row's kind (1 average, 2 minimum, 3 maximum, 4 lowest
 * reading, 5 highest reading).
 */
public final class PeriodStatistics {
    /**
     * A kind code from 1 to 5 as listed above, not a time span. Nothing checks the range here.
     */
    public final int period;
    public final int systolic;
    public final int diastolic;
    public final int pulse;
    /**
     * Only weight is fractional; the pressures and pulse are whole numbers.
     */
    public final float weight;
    public final int pulsePressure;
    public final int meanArterialPressure;
    public final Category category;

    public PeriodStatistics(int period, int systolic, int diastolic, int pulse, float weight,
                            int pulsePressure, int meanArterialPressure, Category category) {
        this.period = period;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.weight = weight;
        this.pulsePressure = pulsePressure;
        this.meanArterialPressure = meanArterialPressure;
        this.category = category;
    }
}
