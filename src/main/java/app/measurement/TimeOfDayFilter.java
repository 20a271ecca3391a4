/*
 * Filter entry for an hour window with a display title and an enabled flag. The label records only
 * the start hour, for example "TOD 6", while equality, hashing and text use all four fields.
 */
package app.measurement;

import kotlin.jvm.internal.Intrinsics;

public final class TimeOfDayFilter extends FilterItem {
    public final boolean enabled;
    public final int hourEnd;
    public final int hourStart;
    public final String title;

    public TimeOfDayFilter(int hourStart, int hourEnd, String title, boolean enabled) {
        super("TOD " + hourStart);
        // title must be non-null, because hashCode calls title.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(title, "title");
        this.hourStart = hourStart;
        this.hourEnd = hourEnd;
        this.title = title;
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
        if (!(obj instanceof TimeOfDayFilter)) {
            return false;
        }
        TimeOfDayFilter timeOfDayFilter = (TimeOfDayFilter) obj;
        // Two windows with the same start hour share a label yet are unequal when the end hour,
        // title or flag differ.
        return this.hourStart == timeOfDayFilter.hourStart && this.hourEnd == timeOfDayFilter.hourEnd && Intrinsics.areEqual(this.title, timeOfDayFilter.title) && this.enabled == timeOfDayFilter.enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled) + ((Integer.hashCode(this.hourStart) * 31 + Integer.hashCode(this.hourEnd)) * 31 + this.title.hashCode()) * 31;
    }

    public final String toString() {
        return "TimeOfDay(hourStart=" + this.hourStart + ", hourEnd=" + this.hourEnd + ", title=" + this.title + ", isEnabled=" + this.enabled + ")";
    }
}
