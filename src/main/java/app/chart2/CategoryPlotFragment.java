package app.chart2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.extras.ui.plot.graph.CategoryGraph;

import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import app.internal.utils.GraphDataHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class CategoryPlotFragment extends HiltBaseFragment {
  public CategoryFlyweight categoryFlyweight;
  public UserDataController dataSource2;

  /**
   * Mode 0 picks the category branches of the shared Hilt base class.
   */
  public CategoryPlotFragment() {
    super(0);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    return inflater.inflate(2131558524, parent, false);
  }

  @Override
  public final void onViewCreated(View rootView, Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);
    // The same view id gets a handler in the other graph fragment too, each with its own listener
    // kind. Kind 13 is in no file: like the pie chart's close view it closes the page.
    rootView.findViewById(2131362005).setOnClickListener(view -> this.close());
  }

  @Override
  public final View getContentView() {
    return requireView().findViewById(2131362786);
  }

  /**
   * Graph markers are added before the subscription starts, so they are in place when data
   * arrives.
   */
  @Override
  public final Disposable createSubscription(Flowable listener) {
    var graph = (CategoryGraph) this.requireView().findViewById(2131362786);
    GraphDataHelper.addHighlightMarkers(getContext(), dataSource2.getCurrentUser2(), categoryFlyweight, graph);
    // Rows are read on the IO scheduler and only the mapped result is moved to the main thread for
    // drawing.
    Flowable flow = listener.observeOn(Schedulers.io());
    // RowMapper kind 10 and ResultConsumer kind 26 are in no file: the rows become the graph's
    // points (the cursor is closed after), which the graph then shows.
    return flow.map(cursor -> {
          try {
            return GraphDataHelper.toDataPoints((MeasurementCursor) cursor);
          } finally {
            ((MeasurementCursor) cursor).close();
          }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(points -> graph.setData((List) points), error -> Timber.e((Throwable) error));
  }
}
