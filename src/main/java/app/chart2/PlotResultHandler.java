/*
 * A one-argument lambda serving three steps of the pie chart's data flow, chosen by mode. Mode 0
 * groups a cursor's rows and returns the resulting list. Mode 1 turns a list of category stats
 * into pie data and draws it. Any other mode logs an error and closes the fragment. Mode 0 blocks
 * the calling thread until the grouped result is ready.
 */
package app.chart2;

import app.chart.CategoryStat;
import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.flyweight.CategoryFlyweight;
import app.internal.utils.Closeables;
import app.internal.utils.CollectionUtils;
import app.internal.utils.GraphDataHelper;
import app.log.Logger2;
import app.measurement.User;
import app.rx.Callback;
import app.rx.ObservableMap;
import app.tasks2.MultiTaskCallable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlotResultHandler extends Lambda implements Callback {
  public final int mode;
  public final PieChartFragment fragment;

  public PlotResultHandler(PieChartFragment fragment, int mode) {
    // Arity 1 declares that invoke takes a single argument.
    super(1);
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (this.mode) {
      case 0: {
        MeasurementCursor cursor = (MeasurementCursor) arg;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        PieChartFragment fragment = this.fragment;
        List result;
        try {
          UserDataController data = fragment.data;
          // Each field is checked before use. An unset one raises
          // UninitializedPropertyAccessException naming it, and the catch below still closes the
          // cursor.
          if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
          }
          User user = data.getCurrentUser2();
          UserDataController data1 = fragment.data;
          if (data1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
          }
          CategoryFlyweight categoryFlyweight = fragment.categoryFlyweight;
          if (categoryFlyweight == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryFlyweight");
            throw null;
          }
          HashMap map = GraphDataHelper.groupByKey(user, data1, categoryFlyweight, cursor);
          MultiTaskCallable callable = new MultiTaskCallable(11, map);
          result = (List) new ObservableMap(callable, 1).blockingGet();
        } catch (Throwable e) {
          try {
            throw e;
          } finally {
            Closeables.closeFinally(cursor, e);
          }
        }
        Closeables.closeFinally(cursor, null);
        return result;
      }
      case 1: {
        List list = (List) arg;
        Intrinsics.checkNotNull(list);
        Iterable iterable = (Iterable) list;
        ArrayList entries = new ArrayList<>(CollectionUtils.sizeOf(iterable));
        for (CategoryStat stat : (Iterable<CategoryStat>) iterable) {
          // One entry per stat, built from its x value and label in list order. Colours are
          // collected in the same order, so each colour lines up with its entry.
          entries.add(new t4.e_2(stat.x, stat.label));
        }
        t4.d_2 dataSet = new t4.d_2(entries);
        dataSet.c();
        dataSet.t = z4.e_2.a(8.0F);
        ArrayList colors = new ArrayList<>(CollectionUtils.sizeOf(iterable));
        for (CategoryStat stat : (Iterable<CategoryStat>) iterable) {
          colors.add(Integer.valueOf(stat.color));
        }
        // Assigned after both loops, so the entries and the colours each hold exactly one item per
        // stat.
        dataSet.a = colors;
        t4.a_2 pieData = new t4.c_2(dataSet);
        PieChartFragment fragment = this.fragment;
        pieData.b(new u4.b_2(fragment.getPieChart()));
        pieData.d(16.0F);
        pieData.c();
        // The data is set first, then invalidate() requests a redraw of the chart view.
        fragment.getPieChart().setData(pieData);
        fragment.getPieChart().invalidate();
        return Unit.INSTANCE;
      }
      default: {
        Throwable error = (Throwable) arg;
        // Here the argument is the error from the flow. It is logged and the page is closed.
        Logger2.ErrorLog.logError(error);
        this.fragment.close();
        return Unit.INSTANCE;
      }
    }
  }
}
