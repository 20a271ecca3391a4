package listener;

import app.myheart.worker.StringUtils;

/**
 * Shared helpers of the app's data classes.
 */
public final class MigrationUtils {
    private MigrationUtils() {
    }

    /** One step of a data class's hashCode, the same step as StringUtils.combine under the name PremiumItem calls. */
    public static int combineHash(int hash, int multiplier, Object value) {
        // Delegates unchanged, so either name gives the same hash for the same inputs.
        return StringUtils.combine(hash, multiplier, value);
    }
}
