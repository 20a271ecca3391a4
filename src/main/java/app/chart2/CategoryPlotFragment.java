package app.chart2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.extras.ui.plot.graph.CategoryGraph;

import app.di.component.UserDataController;
import app.flyweight.CategoryFlyweight;
import app.internal.utils.GraphDataHelper;
import app.rx.AndroidSchedulers;
import app.rx.ChainedObservable;
import app.rx.DialogClickListener;
import app.rx.ErrorConsumer;
import app.rx.ErrorHandler;
import app.rx.ResultConsumer;
import app.rx.RoomFlow;
import app.rx.RowMapper;
import app.rx.Schedulers;
import app.rx.Subscription;
import app.ui.ClickListener;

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
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
    return inflater.inflate(2131558524, parent, false);
  }

  @Override
  public final void onViewCreated(View rootView, Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);
    // The same view id gets a handler in the other graph fragment too, each with its own listener
    // kind.
    rootView.findViewById(2131362005).setOnClickListener(new ClickListener(13, this));
  }

  @Override
  public final View getContentView() {
    return rootView.findViewById(2131362786);
  }

  /**
   * Graph markers are added before the subscription starts, so they are in place when data
   * arrives.
   */
  @Override
  public final Subscription createSubscription(DialogClickListener listener) {
    var graph = (CategoryGraph) this.rootView.findViewById(2131362786);
    GraphDataHelper.addHighlightMarkers(getContext(), dataSource2.getCurrentUser2(), categoryFlyweight, graph);
    // Rows are read on the IO scheduler and only the mapped result is moved to the main thread for
    // drawing.
    RoomFlow flow = listener.observeOn(Schedulers.IO);
    RowMapper mapper = new RowMapper(10);
    return (Subscription) new ChainedObservable(flow, mapper, 0).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultConsumer(this, 26, graph), new ErrorConsumer(7), ErrorHandler.DEFAULT);
  }
}
