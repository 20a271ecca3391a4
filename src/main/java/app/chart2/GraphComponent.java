package app.chart2;

/** Component type through which {@link BarChartFragment} is injected. */
public interface GraphComponent {}
