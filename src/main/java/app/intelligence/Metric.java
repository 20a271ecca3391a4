package app.intelligence;

import java.util.Objects;

/**
 * One value of the summary card: the average over the period, its change against the period
 * before, the trend of that change, and the series of both periods (primary the current one,
 * secondary, also read as previous, the one before; null where the metric has no graph or the
 * period no points).
 */
public final class Metric {
	public final float value;
	public final float average;
	public final float change;
	/** The change as a share of the previous average, in percent; NaN when there was none. */
	public final float changePercent;
	public final Trend trend;
	public final ChartSeries primary;
	public final ChartSeries secondary;
	public final ChartSeries previous;

	public Metric(float value, float change, Trend trend, ChartSeries primary, ChartSeries secondary) {
		this.value = value;
		this.average = value;
		this.change = change;
		// before is the previous average. For example, value 130 and change 10 give before 120 and
		// a change of about 8.33 percent.
		float before = value - change;
		// A zero previous average gives NaN instead of infinity.
		this.changePercent = before == 0.0F ? Float.NaN : change / before * 100.0F;
		this.trend = trend;
		this.primary = primary;
		this.secondary = secondary;
		this.previous = secondary;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Metric)) {
			return false;
		}
		Metric metric = (Metric) other;
		// Derived fields are left out because they follow from value and change. Float.compare
		// treats NaN as equal to NaN.
		return Float.compare(value, metric.value) == 0 && Float.compare(change, metric.change) == 0 && trend == metric.trend
				&& Objects.equals(primary, metric.primary) && Objects.equals(secondary, metric.secondary);
	}

	@Override
	public int hashCode() {
		return Objects.hash(value, change, trend, primary, secondary);
	}

	@Override
	public String toString() {
		return "Metric(value=" + value + ", change=" + change + ", trend=" + trend + ")";
	}
}
