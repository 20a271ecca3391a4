package app.chart2;

/** Component type through which {@link HiltPlotFragment} is injected. */
public interface HiltPlotComponent {}
