package app.chart2;

import android.view.View;

import com.ralbelix.extras.ui.plot.graph.Graph;

import app.di.component.UserDataController;
import app.flyweight.CategoryFlyweight;
import app.rx.AndroidSchedulers;
import app.rx.ChainedObservable;
import app.rx.DialogClickListener;
import app.rx.ErrorConsumer;
import app.rx.ErrorHandler;
import app.rx.ResultConsumer;
import app.rx.Subscription;

public class GraphPlotFragment extends HiltBaseFragment {
  public CategoryFlyweight categoryFlyweight;
  public UserDataController dataSource3;

  /**
   * Any nonzero mode picks the graph branches of the shared Hilt base class.
   */
  public GraphPlotFragment() {
    super(1);
  }

  @Override
  public final View getContentView() {
    return rootView.findViewById(2131362235);
  }

  @Override
  public final Subscription createSubscription(DialogClickListener listener) {
    var graph = (Graph) this.rootView.findViewById(2131362235);
    // Density is read here on the main thread, so the loader does not touch resources off it.
    float density = this.getResources().getDisplayMetrics().density;
    GraphDataLoader loader = new GraphDataLoader(this, density);
    return (Subscription) new ChainedObservable(listener, loader, 0).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultConsumer(this, 27, graph), new ErrorConsumer(7), ErrorHandler.DEFAULT);
  }
}
