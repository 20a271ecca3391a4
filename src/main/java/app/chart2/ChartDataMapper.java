/*
 * Maps each cursor of measurements to a DeltaSeries. The series uses the label and density
 * captured at construction and the owning fragment's theme colour. The final integer passed to the
 * series depends on mode: 4 for mode 0, 3 for mode 1 and 2 otherwise. Each branch closes the
 * cursor in a finally block, so the cursor is released whether or not building the series throws.
 */
package app.chart2;

import app.chart.DeltaSeries;
import app.di.component.MeasurementCursor;
import app.plot2.PlotFragment;
import io.reactivex.rxjava3.functions.Function;

/**
 * Mode 0, 1 and other values pair with HiltPlotFragment, BarChartFragment and LineChartFragment;
 * passing a different fragment fails the cast.
 */
public final class ChartDataMapper implements Function {
  public final int mode;
  public final PlotFragment fragment;
  public final String label;
  public final float density;

  public ChartDataMapper(final PlotFragment fragment, final String label, final float density, int mode) {
    this.mode = mode;
    this.fragment = fragment;
    this.label = label;
    this.density = density;
  }

  @Override
  public final Object apply(Object o) {
    int mode = this.mode;
    String label = this.label;
    float density = this.density;
    MeasurementCursor cursor = (MeasurementCursor) o;
    switch (mode) {
      case 0: {
        PlotFragment plotFragment = (HiltPlotFragment) this.fragment;
        try {
          // The colour is read inside the try, so a failure while reading it still closes the
          // cursor.
          int color = plotFragment.getThemeColor();
          return new DeltaSeries(label, density, color, cursor, 4);
        } finally {
          cursor.close();
        }
      }
      case 1: {
        PlotFragment plotFragment = (BarChartFragment) this.fragment;
        try {
          int color = plotFragment.getThemeColor();
          return new DeltaSeries(label, density, color, cursor, 3);
        } finally {
          cursor.close();
        }
      }
      default: {
        PlotFragment plotFragment = (LineChartFragment) this.fragment;
        try {
          int color = plotFragment.getThemeColor();
          return new DeltaSeries(label, density, color, cursor, 2);
        } finally {
          cursor.close();
        }
      }
    }
  }
}
