package listener;

/**
 * Shared helpers of the app's data classes.
 */
public final class MigrationUtils {
    private MigrationUtils() {
    }

    /** One step of a data class's hashCode: (hash + value's hash) * multiplier. */
    public static int combineHash(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
