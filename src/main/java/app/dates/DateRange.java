package app.dates;

/**
 * The time range a plot page shows, in milliseconds; both 0 until set.
 */
public final class DateRange {
    /**
     * No check keeps start before end, and 0 means not yet set.
     */
    public long start;
    public long end;
}
