/*
 * Rx mapping step that turns a measurement cursor into graph items. It uses the fragment's
 * injected data controller (for the current user and as a source), its category flyweight and the
 * captured density, so those fields must be injected before apply runs. The cursor is closed in
 * finally whether building succeeds or throws.
 */
package app.chart2;

import app.di.component.MeasurementCursor;
import app.internal.utils.GraphDataHelper;
import io.reactivex.rxjava3.functions.Function;

public final class GraphDataLoader implements Function {

  public final GraphPlotFragment fragment;
  public final float density;

  public GraphDataLoader(final GraphPlotFragment fragment, final float density) {
    this.fragment = fragment;
    this.density = density;
  }

  @Override
  public final Object apply(Object o) {
    float density = this.density;
    MeasurementCursor cursor = (MeasurementCursor) o;
    GraphPlotFragment fragment = this.fragment;
    try {
      return GraphDataHelper.buildGraphItems(
          fragment.dataSource3.getCurrentUser2(), fragment.dataSource3, fragment.categoryFlyweight, cursor, density);
    } finally {
      cursor.close();
    }
  }
}
