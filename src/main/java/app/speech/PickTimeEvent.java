/*
 * An event asking for a time to be picked. It holds hour and minute as unchecked ints and compares
 * equal only when both match.
 */
package app.speech;

public final class PickTimeEvent extends UiEvent {
    public final int hour;
    public final int minute;

    public PickTimeEvent(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public int hashCode() {
        // This is hour * 31 + minute, so hour 1, minute 2 gives 33. Hour 0, minute 31 and hour 1,
        // minute 0 both give 31, yet the two events are not equal.
        return Integer.hashCode(this.minute) + (Integer.hashCode(this.hour) * 31);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PickTimeEvent)) {
            return false;
        }
        PickTimeEvent pickTimeEvent = (PickTimeEvent) o;
        if (this.hour != pickTimeEvent.hour) {
            return false;
        }
        if (this.minute != pickTimeEvent.minute) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "PickTime(hour=" + this.hour + ", minute=" + this.minute + ")";
    }
}
