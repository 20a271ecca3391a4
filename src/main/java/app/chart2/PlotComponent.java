/*
 * Declares no members; LineChartFragment casts its component to it first.
 */
package app.chart2;

public interface PlotComponent {}
