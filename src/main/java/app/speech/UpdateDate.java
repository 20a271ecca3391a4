/*
 * A user action that carries a picked day, month and year as plain ints; no range check is made,
 * so impossible combinations are stored as given.
 */
package app.speech;

import app.internal.utils.UserAction;



public final class UpdateDate extends UserAction {
    public final int day;
    public final int month;
    public final int year;

    /**
     * The constructor takes year, month, day in that order, while the fields are declared day
     * first.
     */
    public UpdateDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateDate)) {
            return false;
        }
        UpdateDate updateDate = (UpdateDate) obj;
        // All three parts must match for equality.
        if (this.year != updateDate.year || this.month != updateDate.month || this.day != updateDate.day) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((year*31)+month)*31+day; for example 2024, 5, 3 gives 1945222.
        return Integer.hashCode(this.day) + (Integer.hashCode(this.year) * 31 + this.month) * 31;
    }

    @Override
    public final String toString() {
        // Prints the parts in constructor order: year, month, then day.
        StringBuilder sb = new StringBuilder("UpdateDate(year=");
        sb.append(this.year);
        sb.append(", month=");
        sb.append(this.month);
        sb.append(", day=");
        return sb.append(this.day).append(")").toString();
    }
}
