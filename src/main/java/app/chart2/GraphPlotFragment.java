/*
 * Graph screen fed by a flowable of measurement cursors. GraphDataLoader maps each cursor to graph
 * items on the emitting thread. Then, on the main thread, the plot label is updated, the graph's
 * items are replaced and the progress counter steps down.
 */
package app.chart2;

import android.view.View;

import com.ralbelix.extras.ui.plot.graph.Graph;
import com.ralbelix.extras.ui.plot.graph.GraphItem;

import app.di.component.UserDataController;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

import timber.log.Timber;

public class GraphPlotFragment extends HiltBaseFragment {
  public CategoryFlyweight categoryFlyweight;
  public UserDataController dataSource3;

  public GraphPlotFragment() {
    // Passing 1 sends injection down the non-zero branch, which fills dataSource3 and
    // categoryFlyweight. Passing 0 would cast this to CategoryPlotFragment and fail.
    super(1);
  }

  @Override
  public final View getContentView() {
    return requireView().findViewById(2131362235);
  }

  @Override
  public final Disposable createSubscription(Flowable listener) {
    var graph = (Graph) this.requireView().findViewById(2131362235);
    float density = this.getResources().getDisplayMetrics().density;
    GraphDataLoader loader = new GraphDataLoader(this, density);
    // The lines went to ResultConsumer kind 27, which no file holds: like its siblings' handler it
    // labels the plot, replaces the graph's lines and steps the scale.
    return listener.map(loader).observeOn(AndroidSchedulers.mainThread())
        .subscribe(items -> {
          this.updateLabel(graph.getPlotter());
          graph.setItems(true, (GraphItem[]) items);
          this.decrementProgress();
        }, error -> Timber.e((Throwable) error));
  }
}
