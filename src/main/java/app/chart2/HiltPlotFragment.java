/*
 * Plot screen that draws a single series. It handles its own Hilt setup. For each emitted cursor
 * it hops to the IO scheduler and builds a series through ChartDataMapper, using a label from
 * resources and the screen density. Then, on the main thread, it updates the plot label, replaces
 * the graph's item and steps progress down.
 */
package app.chart2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelix.extras.ui.plot.graph.Graph;
import com.ralbelix.extras.ui.plot.graph.GraphItem;

import app.base.AppComponent;
import app.di.component.UserDataController;
import app.plot2.PlotFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

public class HiltPlotFragment extends PlotFragment {
  public ContextWrapper hiltContext;
  public boolean hasContext;
  /**
   * Both attach overloads call inject, and this flag makes the provider be read once.
   */
  public boolean injected5 = false;

  public final void ensureComponentManager() {
    if (this.hiltContext == null) {
      Context context = super.getContext();
      this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
      this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    if (!this.injected5) {
      this.injected5 = true;
      dataSource = (UserDataController) ((AppComponent) (HiltPlotComponent) this.generatedComponent())
          .appModule.dataControllerProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper context = this.hiltContext;
    // Throws IllegalStateException if an existing wrapper belongs to a different activity. The
    // first attach passes because the wrapper is null.
    Preconditions.checkState(
        context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureComponentManager();
    this.inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.ensureComponentManager();
    this.inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // Returns null only if the base context is gone and the flag saved at wrap time is false.
    // Otherwise it returns the wrapper, creating it on first use.
    if (super.getContext() == null && !this.hasContext) {
      return null;
    }
    this.ensureComponentManager();
    return this.hiltContext;
  }

  @Override
  public final View getContentView() {
    return requireView().findViewById(2131362235);
  }

  @Override
  public final Disposable createSubscription(Flowable listener) {
    var graph = (Graph) this.requireView().findViewById(2131362235);
    float density = this.getResources().getDisplayMetrics().density;
    String label = this.getString(2131952451);
    // The hop to IO comes before map, so reading the cursor and building the series run off the
    // main thread. Only the subscriber's view work returns to the main thread.
    Flowable flow = listener.observeOn(Schedulers.io());
    // Mode 0 makes the mapper cast back to HiltPlotFragment and pass 4 to the series.
    ChartDataMapper mapper = new ChartDataMapper(this, label, density, 0);
    // The series went to ResultConsumer kind 29, which no file holds: like its siblings' handler
    // (AppPlotHandler modes 0/1) it labels the plot, replaces the graph's series and steps the scale.
    return flow.map(mapper).observeOn(AndroidSchedulers.mainThread())
        .subscribe(item -> {
          this.updateLabel(graph.getPlotter());
          // Clearing before adding leaves exactly one item on the graph after each emission.
          graph.clear();
          graph.addItem((GraphItem) item);
          this.decrementProgress();
        }, error -> Timber.e((Throwable) error));
  }
}
