/*
 * List item carrying a chart's type, values, optional title and legend flag. Its view type is
 * fixed at 2, and its stable id comes from the chart type.
 */
package app.intelligence;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChartItem extends StableIdItem {
	public final ChartType chartType;
	public final List values;
	public final String title;
	public final boolean showLegend;

	public ChartItem(ChartType chartType, List values, String title, boolean showLegend) {
		Intrinsics.checkNotNullParameter(values, "values");
		this.chartType = chartType;
		this.values = values;
		this.title = title;
		this.showLegend = showLegend;
	}

	// Bit 4 falls back to no title, bit 8 to no legend
	public ChartItem(ChartType chartType, List values, String title, boolean showLegend, int defaults) {
		this(chartType, values, (defaults & 4) != 0 ? null : title, (defaults & 8) != 0 ? false : showLegend);
	}

	@Override
	public final int getViewType() {
		return 2;
	}

	@Override
	public final long getItemId() {
		// Adds one to the ordinal so that no chart gets id 0, the StableIdItem default. For
		// example, ordinal 0 gives id 1, and two charts of the same type share an id.
		return chartType.ordinal() + 1L;
	}
}
