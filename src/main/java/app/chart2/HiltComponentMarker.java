package app.chart2;

/** Component type through which {@link HiltGraphFragment} is injected. */
public interface HiltComponentMarker {}
