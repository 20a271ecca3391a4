/*
 * Filter entry for a number of most recent months plus an enabled flag, labelled with the count,
 * such as "Last months 3".
 */
package app.measurement;

public final class LastMonthsFilter extends FilterItem implements FilterRepository {
    public final boolean enabled;
    public final int monthsCount;


    public LastMonthsFilter(int monthsCount, boolean isEnabled) {
        super("Last months " + monthsCount);
        this.monthsCount = monthsCount;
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
        if (!(obj instanceof LastMonthsFilter)) {
            return false;
        }
        LastMonthsFilter lastMonthsFilter = (LastMonthsFilter) obj;
        // Only monthsCount and the flag are compared. The label is derived from monthsCount, so it
        // adds nothing.
        return this.monthsCount == lastMonthsFilter.monthsCount && this.enabled == lastMonthsFilter.enabled;
    }

    public final int hashCode() {
        // For monthsCount 3 and enabled false this is 3 * 31 + 1237 = 1330,
        // Boolean.hashCode(false) being 1237.
        return Boolean.hashCode(this.enabled) + (Integer.hashCode(this.monthsCount) * 31);
    }

    public final String toString() {
        return "LastMonthsRange(monthsCount=" + this.monthsCount + ", isEnabled=" + this.enabled + ")";
    }
}
