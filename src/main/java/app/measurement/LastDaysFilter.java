/*
 * Filter entry for a number of most recent days plus an enabled flag. The label embeds the count,
 * for example "Last days 7".
 */
package app.measurement;

public final class LastDaysFilter extends FilterItem implements FilterRepository {
    public final int daysCount;
    public final boolean enabled;


    public LastDaysFilter(int daysCount, boolean isEnabled) {
        super("Last days " + daysCount);
        this.daysCount = daysCount;
        this.enabled = isEnabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LastDaysFilter)) {
            return false;
        }
        LastDaysFilter lastDaysFilter = (LastDaysFilter) obj;
        // The label is not compared, since it follows from daysCount anyway.
        return this.daysCount == lastDaysFilter.daysCount && this.enabled == lastDaysFilter.enabled;
    }

    public final int hashCode() {
        // For daysCount 7 and enabled true this is 7 * 31 + 1231 = 1448, since
        // Boolean.hashCode(true) is 1231.
        return Boolean.hashCode(this.enabled) + (Integer.hashCode(this.daysCount) * 31);
    }

    public final String toString() {
        return "LastDaysRange(daysCount=" + this.daysCount + ", isEnabled=" + this.enabled + ")";
    }
}
