/*
 * Value pairing a number with a date, compared and hashed on both fields.
 */
package app.intelligence;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DatedPoint {
	public final Number value;
	public final Date date;

	public DatedPoint(Number value, Date date) {
		this.value = value;
		this.date = date;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DatedPoint)) {
			return false;
		}
		DatedPoint point = (DatedPoint) other;
		// Values compare with Number.equals, so an Integer 5 and a Double 5.0 count as different
		// points.
		if (!Intrinsics.areEqual(value, point.value)) {
			return false;
		}
		if (!Intrinsics.areEqual(date, point.date)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int result = value.hashCode() * 31;
		return date.hashCode() + result;
	}

	@Override
	public final String toString() {
		return "Point(value=" + value + ", date=" + date + ")";
	}
}
