/*
 * Filter entry labelled "This month" with only an enabled flag. Equality and hash follow the flag
 * alone, so all enabled instances are interchangeable.
 */
package app.measurement;

public final class ThisMonthFilter extends FilterItem implements FilterRepository {
    public final boolean enabled;

    public ThisMonthFilter(boolean enabled) {
        super("This month");
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThisMonthFilter)) {
            return false;
        }
        return this.enabled == ((ThisMonthFilter) obj).enabled;
    }

    public final int hashCode() {
        // Gives 1231 when enabled and 1237 when not.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return "ThisMonthRange(isEnabled=" + this.enabled + ")";
    }
}
