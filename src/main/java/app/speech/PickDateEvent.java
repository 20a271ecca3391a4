/*
 * An event asking for a date to be picked. It holds year, month and day as plain ints with no
 * range checks, and two events are equal only when all three match.
 */
package app.speech;


public final class PickDateEvent extends UiEvent {
    public final int day;
    public final int month;
    public final int year;

    public PickDateEvent(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public int hashCode() {
        // This equals (year * 31 + month) * 31 + day. For year 1, month 2, day 3 that is 33 * 31 +
        // 3 = 1026.
        return Integer.hashCode(this.day) + (Integer.hashCode(this.year) * 31 + this.month) * 31;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PickDateEvent)) {
            return false;
        }
        PickDateEvent pickDateEvent = (PickDateEvent) o;
        if (this.year != pickDateEvent.year) {
            return false;
        }
        if (this.month != pickDateEvent.month) {
            return false;
        }
        if (this.day != pickDateEvent.day) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PickDate(year=");
        sb.append(this.year);
        sb.append(", month=");
        sb.append(this.month);
        sb.append(", day=");
        return sb.append(this.day).append(")").toString();
    }
}
