package app.chart2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelix.extras.ui.plot.graph.Graph;

import app.base.AppComponent;
import app.di.component.UserDataController;
import app.hilt.ComponentContextWrapper;
import app.hilt.ComponentManager;
import app.internal.utils.GraphDataHelper;
import app.internal.utils.HiltUtils;
import app.plot2.PlotFragment;
import app.rx.AndroidSchedulers;
import app.rx.ChainedObservable;
import app.rx.DialogClickListener;
import app.rx.ErrorConsumer;
import app.rx.ErrorHandler;
import app.rx.ResultConsumer;
import app.rx.RoomFlow;
import app.rx.Schedulers;
import app.rx.Subscription;

/**
 * Its own Hilt plumbing, with a plot that shows a labelled delta series.
 */
public class HiltPlotFragment extends PlotFragment {
  public ComponentContextWrapper hiltContext;
  public boolean hasContext;
  public boolean injected5 = false;

  public final void ensureComponentManager() {
    if (this.hiltContext == null) {
      Context context = super.getContext();
      this.hiltContext = new ComponentContextWrapper(context, this);
      this.hasContext = HiltUtils.isInjectable(super.getContext());
    }
  }

  @Override
  public final void inject() {
    // The injected5 flag keeps injection to a single run.
    if (!this.injected5) {
      this.injected5 = true;
      dataSource = (UserDataController) ((AppComponent) (HiltPlotComponent) this.generatedComponent())
          .applicationComponent.dataControllerProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ComponentContextWrapper context = this.hiltContext;
    // A reattach to a different activity fails rather than keep the old wrapper.
    GraphDataHelper.checkState(
        context == null || ComponentManager.getActivity(context) == activity,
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
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // Null only before attach when the context is not injectable.
    if (super.getContext() == null && !this.hasContext) {
      return null;
    }
    this.ensureComponentManager();
    return this.hiltContext;
  }

  @Override
  public final View getContentView() {
    return rootView.findViewById(2131362235);
  }

  @Override
  public final Subscription createSubscription(DialogClickListener listener) {
    var graph = (Graph) this.rootView.findViewById(2131362235);
    // Density and label are read on the main thread before any work moves to IO.
    float density = this.getResources().getDisplayMetrics().density;
    String label = this.getString(2131952451);
    RoomFlow flow = listener.observeOn(Schedulers.IO);
    // Mode 0 makes the mapper treat this instance as a HiltPlotFragment.
    ChartDataMapper mapper = new ChartDataMapper(this, label, density, 0);
    return (Subscription) new ChainedObservable(flow, mapper, 0).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultConsumer(this, 29, graph), new ErrorConsumer(7), ErrorHandler.DEFAULT);
  }
}
