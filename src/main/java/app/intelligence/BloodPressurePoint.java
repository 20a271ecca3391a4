/*
 * Immutable blood pressure reading with its date and two colors, with equality, hash and text
 * built over all five fields.
 */
package app.intelligence;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class BloodPressurePoint {
	public final int systolic;
	public final int diastolic;
	public final Date date;
	public final int colorStart;
	public final int colorEnd;

	public BloodPressurePoint(int systolic, int diastolic, Date date, int colorStart, int colorEnd) {
		this.systolic = systolic;
		this.diastolic = diastolic;
		this.date = date;
		this.colorStart = colorStart;
		this.colorEnd = colorEnd;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof BloodPressurePoint)) {
			return false;
		}
		BloodPressurePoint point = (BloodPressurePoint) other;
		if (systolic != point.systolic) {
			return false;
		}
		if (diastolic != point.diastolic) {
			return false;
		}
		if (!Intrinsics.areEqual(date, point.date)) {
			return false;
		}
		if (colorStart != point.colorStart) {
			return false;
		}
		return colorEnd == point.colorEnd;
	}

	@Override
	public final int hashCode() {
		// Each field is folded in declaration order as result*31 plus its hash. For example,
		// systolic 120 and diastolic 80 give (120*31+80)*31 = 117800 before the date's hash is
		// added.
		int result = Integer.hashCode(systolic) * 31;
		result = (Integer.hashCode(diastolic) + result) * 31;
		result = (date.hashCode() + result) * 31;
		result = (Integer.hashCode(colorStart) + result) * 31;
		return Integer.hashCode(colorEnd) + result;
	}

	@Override
	public final String toString() {
		return new StringBuilder("BloodPressurePoint(systolic=").append(systolic)
				.append(", diastolic=").append(diastolic).append(", date=").append(date)
				.append(", colorStart=").append(colorStart).append(", colorEnd=").append(colorEnd).append(")").toString();
	}
}
