package app.chart2;

import app.internal.utils.GraphDataHelper;
import app.internal.utils.HiltUtils;
import components.ComponentContextWrapper;
import components.ComponentManager;
import app.base.AppComponent;
import app.di.component.UserDataController;
import app.plot2.PlotFragment;
import scheduling.SchedulerPool;
import ui.UiScheduler;
import functions.ErrorHandler;
import errors.ErrorConsumer;
import subscribers.CallbackSubscriber;
import flow.ChainedObservable;
import flow.DialogClickListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelix.extras.ui.plot.graph.Graph;

/**
 * Plot fragment that wraps its context in a component wrapper and injects its data source the
 * first time it attaches.
 */
public class GraphPlotFragmentAlt extends PlotFragment {

    public ComponentContextWrapper componentManager;

    public boolean injected = false;
    public boolean contextReady;

    public final void initComponent() {
        if (componentManager == null) {
            componentManager =
                    new ComponentContextWrapper(super.getContext(), this);
            // This flag is read only once, when the wrapper is first built. getContext relies on
            // it after the fragment detaches.
            contextReady = HiltUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This fails when a fragment that already has a wrapper is attached to a different
        // activity, since the wrapper would still point at the old one.
        GraphDataHelper.checkState(componentManager == null || ComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Views inflated by this fragment get a context that wraps the fragment, not the bare
        // activity context.
        return localInflater.cloneInContext(new ComponentContextWrapper(localInflater, this));
    }

    @Override
    public final Context getContext() {
        // Before the first initComponent the flag is false, so an unattached fragment returns
        // null. Once the flag is set, the wrapper is returned even after detach.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponent();
        return componentManager;
    }

    @Override
    public final View getPlotView() {
        return rootView.findViewById(2131362235);
    }

    @Override
    public final void inject() {
        // The guard keeps injection to once, even though both onAttach overloads and any later
        // reattach call this.
        if (!injected) {
            injected = true;
            // The generated component must satisfy both the PlotComponent cast and the
            // AppComponent cast, or a ClassCastException is thrown.
            PlotComponent plotComponent = (PlotComponent) generatedComponent();
            dataSource = (UserDataController) ((AppComponent) plotComponent).parent.dataControllerProvider.get();
        }
    }

    @Override
    public final CallbackSubscriber createSubscription(DialogClickListener dataSource) {

        final Graph graph = rootView.findViewById(2131362235);
        final float density = getResources().getDisplayMetrics().density;
        final String secondAxis = getString(2131952451);

        // The source runs on the background pool, and mapped results reach the graph handler on
        // the UI scheduler.
        return (CallbackSubscriber) new ChainedObservable(dataSource.scheduleOn(SchedulerPool.background),
                        new ChartDataMapper(this, secondAxis, density, 2), 0)
                .scheduleOn(UiScheduler.get())
                .subscribe(new AppPlotHandler(this, 1, graph), new ErrorConsumer(7), ErrorHandler.emptyAction);
    }

}
