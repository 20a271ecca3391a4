package app.chart2;

/** Component type through which {@link GraphPlotFragment} is injected. */
public interface GraphPlotComponent {}
