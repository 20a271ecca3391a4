package input;

/**
 * Systolic, diastolic and pulse values a reading is measured against.
 */
public final class BpThresholds {
    /**
     * Plain values with no range check, so any int, even a negative one, is kept.
     */
    public final int systolic;
    public final int diastolic;
    public final int pulse;

    public BpThresholds(int systolic, int diastolic, int pulse) {
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
    }
}
