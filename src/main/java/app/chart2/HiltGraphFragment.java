/*
 * Plot screen showing hourly averages. It does its own Hilt setup: it wraps the context on attach,
 * injects the parent's data controller once, and supplies a wrapped inflater and context. It also
 * inflates its layout and wires a view to close the page. Its subscription maps each emitted
 * cursor to a list of point lists and closes the cursor afterwards. Then, on the main thread, it
 * clears the graph and adds one stroke per non-empty list.
 */
package app.chart2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.extras.ui.plot.graph.Graph;

import app.base.AppComponent;
import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.internal.utils.GraphDataHelper;
import app.plot2.PlotFragment;
import app.report.StrokeStyle;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

public class HiltGraphFragment extends PlotFragment {

  public ContextWrapper hiltContext;
  public boolean hasContext;
  /**
   * Both attach overloads call inject, and this flag keeps the provider from being read twice.
   */
  public boolean injected4 = false;

  public final void ensureComponentManager() {
    if (this.hiltContext == null) {
      Context context = super.getContext();
      this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
      this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    if (!this.injected4) {
      this.injected4 = true;
      // The generated component is cast through the marker interface to AppComponent. A component
      // that is not both fails with ClassCastException.
      dataSource = (UserDataController) ((AppComponent) (HiltComponentMarker) this.generatedComponent())
          .appModule.dataControllerProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper context = this.hiltContext;
    // Fails with IllegalStateException if a wrapper made for another activity already exists. A
    // first attach always passes because the wrapper is null.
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
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    return inflater.inflate(2131558525, parent, false);
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onViewCreated(View rootView, Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);
    // This handler kind differs from the one CategoryPlotFragment uses on the same view id. Kind 15
    // is in no file: like the pie chart's close view it closes the page.
    rootView.findViewById(2131362005).setOnClickListener(view -> this.close());
  }

  @Override
  public final Context getContext() {
    // Null only when the base context is gone and the stored flag is false. Otherwise it returns
    // the wrapper, created here if needed.
    if (super.getContext() == null && !this.hasContext) {
      return null;
    }
    this.ensureComponentManager();
    return this.hiltContext;
  }

  @Override
  public final View getContentView() {
    return requireView().findViewById(2131362791);
  }

  @Override
  public final Disposable createSubscription(Flowable listener) {
    // Looked up by the same id that getContentView returns, so the content view is this graph.
    var graph = (Graph) this.requireView().findViewById(2131362791);
    // No IO hop here, so the mapping runs on whatever thread the listener emits on.
    // RowMapper kind 11 and ResultConsumer kind 28 are in no file: the rows become the hourly
    // average series (the cursor is closed after), each drawn as a line in its points' colour.
    return listener.map(cursor -> {
          try {
            return GraphDataHelper.hourlyAverages((MeasurementCursor) cursor);
          } finally {
            ((MeasurementCursor) cursor).close();
          }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(series -> {
          // Clearing first makes each emission replace the previous lines rather than add to them.
          // Empty point lists are skipped, so an emission holding only empty lists leaves the
          // graph blank.
          graph.clear();
          for (List points : (List<List>) series) {
            if (!points.isEmpty()) {
              graph.addItem(new StrokeStyle(this, points, 1));
            }
          }
        }, error -> Timber.e((Throwable) error));
  }
}
