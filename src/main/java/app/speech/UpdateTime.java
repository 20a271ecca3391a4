/*
 * A user action that carries an hour and a minute as ints, with no range check; two actions are
 * equal when both parts match.
 */
package app.speech;

import app.internal.utils.UserAction;

public final class UpdateTime extends UserAction {
    public final int hour;
    public final int minute;

    public UpdateTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateTime)) {
            return false;
        }
        UpdateTime updateTime = (UpdateTime) obj;
        return this.hour == updateTime.hour && this.minute == updateTime.minute;
    }

    @Override
    public final int hashCode() {
        // Computes hour*31+minute; for example, 14 and 30 give 434+30 = 464.
        return Integer.hashCode(this.minute) + (Integer.hashCode(this.hour) * 31);
    }

    @Override
    public final String toString() {
        return "UpdateTime(hour=" + this.hour + ", minute=" + this.minute + ")";
    }
}
