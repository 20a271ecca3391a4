package app.intelligence;

import java.util.List;
import java.util.Objects;

/**
 * One line of a summary metric's mini graph: its colour and its dated points in date order.
 */
public final class ChartSeries {
	public final int color;
	public final List points;

	public ChartSeries(int color, List points) {
		this.color = color;
		this.points = points;
	}

	@Override
	public boolean equals(Object other) {
		// Series are equal by colour and by the points' contents, and hashCode agrees.
		return other instanceof ChartSeries && color == ((ChartSeries) other).color && Objects.equals(points, ((ChartSeries) other).points);
	}

	@Override
	public int hashCode() {
		return Integer.hashCode(color) * 31 + Objects.hashCode(points);
	}
}
