package app.internal.utils;

/**
 * Blood-pressure arithmetic of the stats cards.
 */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    /**
     * Mean arterial pressure of a reading: diastolic plus a third of the pulse pressure, so 120/80
     * gives 93.3.
     */
    public static float average(int systolic, int diastolic) {
        // Dividing by 3.0F keeps the fraction; integer division would turn 93.3 into 93.
        return diastolic + (systolic - diastolic) / 3.0F;
    }
}
