/*
 * Holds a plot's start and end range indexes and its Measurement settings; the no-argument
 * constructor starts from a new Measurement.
 */
package app.plot2;

import app.measurement.Measurement;

public final class PlotState {
    public PlotState(Measurement measurement) {
        settings = measurement;
    }

    public int rangeEnd;
    public int rangeStart;
    public final Measurement settings;

    public PlotState() {
        this(new Measurement());
    }
}
