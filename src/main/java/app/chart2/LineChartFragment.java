/*
 * Fragment for the line chart that joins the app's injection graph and feeds a Graph view from a
 * Flowable. The first attach lazily wraps the base context with the fragment's component. inject()
 * resolves the UserDataController once through that component. createSubscription turns each
 * emission into a graph item on an io thread, then swaps it into the graph on the main thread.
 * Differences from the bar chart lie in the axis string, mapper mode 2 and the component cast.
 */
package app.chart2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import app.base.AppComponent;
import app.di.component.UserDataController;
import app.plot2.PlotFragment;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelix.extras.ui.plot.graph.Graph;
import com.ralbelix.extras.ui.plot.graph.GraphItem;

public class LineChartFragment extends PlotFragment {

    /**
     * Created lazily by initComponent and reused for every getContext call and attach check.
     */
    public ContextWrapper componentManager;

    public boolean injected = false;
    /**
     * Set from FragmentGetContextFix at the moment the wrapper is created. It decides whether
     * getContext may return the wrapper after the base context has become null.
     */
    public boolean contextReady;

    public final void initComponent() {
        if (componentManager == null) {
            componentManager =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to a different activity than the one the cached
        // wrapper holds. A new attach to the same activity, or a first attach, passes.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // The returned inflater carries the component-aware wrapper, so inflated views see the
        // fragment's injection context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and the fix flag is off. Otherwise the wrapper
        // is built on demand and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponent();
        return componentManager;
    }

    @Override
    public final View getContentView() {
        return requireView().findViewById(2131362235);
    }

    @Override
    public final void inject() {
        // Guards against double injection, since both attach overloads reach this method.
        if (!injected) {
            injected = true;
            // The generated component is cast through PlotComponent and then AppComponent to reach
            // the app module's data controller provider.
            PlotComponent plotComponent = (PlotComponent) generatedComponent();
            dataSource = (UserDataController) ((AppComponent) plotComponent).appModule.dataControllerProvider.get();
        }
    }

    @Override
    public final Disposable createSubscription(Flowable dataSource) {

        final Graph graph = requireView().findViewById(2131362235);
        final float density = getResources().getDisplayMetrics().density;
        // Axis label for the mapper. ChartDataMapper here gets mode 2 where the bar chart passes
        // 1.
        final String secondAxis = getString(2131952451);

        // The source runs on the background pool, and mapped results reach the graph handler on
        // the UI scheduler.
        // AppPlotHandler's mode 1 (left out with its merged callbacks) labels the plot, replaces the
        // graph's series and steps the scale.
        return dataSource.observeOn(Schedulers.io())
                .map(new ChartDataMapper(this, secondAxis, density, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    // Clear-then-add means the graph holds just the newest item, and
                    // decrementProgress follows each draw. A stream error is logged with Timber
                    // and terminates the subscription.
                    updateLabel(graph.getPlotter());
                    graph.clear();
                    graph.addItem((GraphItem) item);
                    decrementProgress();
                }, error -> Timber.e((Throwable) error));
    }

}
