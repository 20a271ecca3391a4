/*
 * Hilt base class for DataFragment. On attach it wraps the fragment's context around its component
 * and, only once, pulls DataFragment's navigator, mediator, data repository and pager adapter from
 * that component. The component manager is created lazily with double-checked locking. getContext,
 * the layout inflater and the default view-model factory all go through the component, so inflated
 * views and view models see the same graph.
 */
package app.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppComponent;
import app.di.component.UserDataController;
import app.filter3.TimeWatcher;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of DataFragment: wraps the fragment's context around its component and injects the
 * fragment's fields once, on the first attach.
 */
public abstract class FilterRepository extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach; it is then set once and kept for every later attach.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Being volatile lets the double-checked creation in componentManager() hand a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A second attach from a different activity than the one wrapped earlier fails this check.
        // The wrapper and injected fields belong to the first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Before attach, when the super context is null, this returns null unless the flag read at
        // wrapper creation disabled the fix. Otherwise the wrapper is created on demand and
        // returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read skips the lock once the manager is set. The re-check under the lock
        // stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both fields are set together on the first call only; later calls keep the values
            // from the first context.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Shows a date or time picker of the form over it. */
    public void drawFragment(DialogFragment picker) {
        // The picker is shown on the child fragment manager and tagged with its class name.
        picker.show(getChildFragmentManager(), picker.getClass().getName());
    }

    /** Fills DataFragment's fields from its fragment component (app.input.Marker is its injector). */
    public void inject() {
        // The flag makes repeated attaches through either onAttach overload inject only once. It
        // is set before the work, so a failure partway through is not retried.
        if (!injected) {
            injected = true;
            AppComponent component = (AppComponent) (Marker) generatedComponent();
            // This cast means only DataFragment may extend this base; any other subclass fails
            // here.
            DataFragment fragment = (DataFragment) this;
            fragment.navigator = component.newRepository();
            fragment.mediator = (TimeWatcher) component.mediatorProvider.get();
            fragment.dataRepository = (UserDataController) component.appModule.dataControllerProvider.get();
            fragment.adapter = (InputPagerAdapter) component.pagerAdapterProvider.get();
        }
    }
}
