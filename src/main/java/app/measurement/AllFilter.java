/*
 * Filter entry labelled "All" whose only state is an enabled flag. Two instances are equal exactly
 * when their flags match, and the hash is the flag's Boolean hash.
 */
package app.measurement;

public final class AllFilter extends FilterItem implements FilterRepository {
    public final boolean enabled;

    public AllFilter(boolean enabled) {
        super("All");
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
        if (!(obj instanceof AllFilter)) {
            return false;
        }
        // No other field is compared, because the label is the same fixed text for every instance.
        return this.enabled == ((AllFilter) obj).enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return "All(isEnabled=" + this.enabled + ")";
    }
}
