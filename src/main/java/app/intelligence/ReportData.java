package app.intelligence;

import java.util.List;
import java.util.Objects;

/**
 * The statistics summary of the last days (StatisticsRepository.buildDailySummary): systolic
 * (primary) and diastolic (secondary) averages, the readings as category-coloured bars (pills),
 * pulse, pulse pressure and mean arterial pressure, and the weight and oxygen metrics where the
 * period has any.
 */
public final class ReportData {
	public final int days;
	public final Metric primary;
	public final Metric secondary;
	/**
	 * The constructor takes a raw List, so elements are not checked until they are read as points.
	 */
	public final List<BloodPressurePoint> pills;
	public final Metric pulse;
	public final Metric pp;
	public final Metric map;
	/**
	 * These two may be null; equals and hashCode accept null.
	 */
	public final Metric firstOptional;
	public final Metric secondOptional;

	public ReportData(int days, Metric primary, Metric secondary, List pills, Metric pulse, Metric pp, Metric map, Metric firstOptional, Metric secondOptional) {
		this.days = days;
		this.primary = primary;
		this.secondary = secondary;
		this.pills = pills;
		this.pulse = pulse;
		this.pp = pp;
		this.map = map;
		this.firstOptional = firstOptional;
		this.secondOptional = secondOptional;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ReportData)) {
			return false;
		}
		ReportData data = (ReportData) other;
		// All nine fields take part, and each compare tolerates null.
		return days == data.days && Objects.equals(primary, data.primary) && Objects.equals(secondary, data.secondary)
				&& Objects.equals(pills, data.pills) && Objects.equals(pulse, data.pulse) && Objects.equals(pp, data.pp)
				&& Objects.equals(map, data.map) && Objects.equals(firstOptional, data.firstOptional)
				&& Objects.equals(secondOptional, data.secondOptional);
	}

	@Override
	public int hashCode() {
		return Objects.hash(days, primary, secondary, pills, pulse, pp, map, firstOptional, secondOptional);
	}

	@Override
	public String toString() {
		// The text leaves out pills, pp, map and the optional metrics.
		return "ReportData(days=" + days + ", primary=" + primary + ", secondary=" + secondary + ", pulse=" + pulse + ")";
	}
}
