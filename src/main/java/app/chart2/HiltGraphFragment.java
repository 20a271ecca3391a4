package app.chart2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import app.rx.RowMapper;
import app.rx.Subscription;
import app.ui.ClickListener;

/**
 * Its own Hilt plumbing, injecting only the data source.
 */
public class HiltGraphFragment extends PlotFragment {

  public ComponentContextWrapper hiltContext;
  public boolean hasContext;
  public boolean injected4 = false;

  public final void ensureComponentManager() {
    if (this.hiltContext == null) {
      Context context = super.getContext();
      this.hiltContext = new ComponentContextWrapper(context, this);
      this.hasContext = HiltUtils.isInjectable(super.getContext());
    }
  }

  /**
   * Injects once per instance through the injected4 flag; both attach paths end up here.
   */
  @Override
  public final void inject() {
    if (!this.injected4) {
      this.injected4 = true;
      dataSource = (UserDataController) ((AppComponent) (HiltComponentMarker) this.generatedComponent())
          .applicationComponent.dataControllerProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ComponentContextWrapper context = this.hiltContext;
    // A second attach with a different activity fails the state check.
    GraphDataHelper.checkState(
        context == null || ComponentManager.getActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper must exist before inject asks for the component.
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
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
    return inflater.inflate(2131558525, parent, false);
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the injecting context through the cloned inflater.
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }

  @Override
  public final void onViewCreated(View rootView, Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);
    // This handler kind differs from the one CategoryPlotFragment uses on the same view id.
    rootView.findViewById(2131362005).setOnClickListener(new ClickListener(15, this));
  }

  @Override
  public final Context getContext() {
    // Before attach, returns null unless the context was found injectable.
    if (super.getContext() == null && !this.hasContext) {
      return null;
    }
    this.ensureComponentManager();
    return this.hiltContext;
  }

  @Override
  public final View getContentView() {
    return rootView.findViewById(2131362791);
  }

  @Override
  public final Subscription createSubscription(DialogClickListener listener) {
    var graph = (Graph) this.rootView.findViewById(2131362791);
    // No IO hop here, so the mapping runs on whatever thread the listener emits on.
    RowMapper mapper = new RowMapper(11);
    return (Subscription) new ChainedObservable(listener, mapper, 0).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultConsumer(this, 28, graph), new ErrorConsumer(7), ErrorHandler.DEFAULT);
  }
}
