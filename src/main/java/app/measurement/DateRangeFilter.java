/*
 * Filter entry for a span between two optional Dates plus an enabled flag, labelled "Date range".
 * Either date may be null, and equality, hashing and text all treat null as an ordinary value.
 */
package app.measurement;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class DateRangeFilter extends FilterItem implements FilterRepository {
    public final boolean enabled;
    public final Date startDate;
    public final Date endDate;


    public DateRangeFilter(Date startDate, Date endDate, boolean isEnabled) {
        super("Date range");
        this.startDate = startDate;
        this.endDate = endDate;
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
        if (!(obj instanceof DateRangeFilter)) {
            return false;
        }
        DateRangeFilter dateRangeFilter = (DateRangeFilter) obj;
        // Intrinsics.areEqual is null-safe, so two filters that both have a null startDate still
        // match when the other fields agree.
        return Intrinsics.areEqual(this.startDate, dateRangeFilter.startDate) && Intrinsics.areEqual(this.endDate, dateRangeFilter.endDate) && this.enabled == dateRangeFilter.enabled;
    }

    public final int hashCode() {
        Date date = this.startDate;
        // A null date contributes 0, so the hash is ((start * 31 + end) * 31) + flag hash, with
        // any absent date counted as 0.
        int hashCode = (date == null ? 0 : date.hashCode()) * 31;
        Date date2 = this.endDate;
        return Boolean.hashCode(this.enabled) + ((hashCode + (date2 != null ? date2.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "DateRange(startDate=" + this.startDate + ", endDate=" + this.endDate + ", isEnabled=" + this.enabled + ")";
    }
}
