package app.chart2;

/** Component type through which {@link PieChartFragment} is injected (HiltBaseDialogFragment's cast). */
public interface PieChartComponent {}
