package app.chart2;

/** Component type through which {@link CategoryPlotFragment} is injected. */
public interface CategoryPlotComponent {}
