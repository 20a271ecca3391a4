/*
 * Base fragment that lazily creates a FragmentComponentManager and a context wrapper, and injects
 * dependencies once on attach. Both onAttach overloads create the wrapper first, then inject.
 * getContext returns the wrapper, so views and lookups see the component context. Injection casts
 * the generated component to AppComponent and this fragment to TipsFragment, then gives it a
 * PressureViewModelFactory and a TipsAdapter.
 */
package app.home;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.base3.TraceFragment;
import app.di.component.UserDataController;
import app.base.AppComponent;
import app.base.ProviderFactory;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.PressureViewModelFactory;

/**
 * Base fragment that sets up the injection component and injects {@link TipsFragment}.
 */

public abstract class InjectableFragment extends TraceFragment implements GeneratedComponentManagerHolder {
    /**
     * Lock for the double-checked creation of the component manager.
     */
    public final Object componentLock = new Object();

    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to every thread.
     */
    public volatile FragmentComponentManager generatedComponent;
    /**
     * Wrapper around the attached context. ensureComponentManager creates it while it is still
     * null.
     */
    public ContextWrapper componentManager;

    /**
     * Set from FragmentGetContextFix when the wrapper is created. When true, getContext returns
     * the wrapper even after the fragment's own context is null.
     */
    public boolean hiltInjected;
    /**
     * Makes repeated onAttach calls inject only once.
     */
    public boolean fragmentInjected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentManager;
        // A first attach with no wrapper passes. A reattach to a different activity fails, because
        // the existing wrapper's activity must be the new one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the component context wrapper, so that inflated views can
        // reach the fragment component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no attached context and the flag false, null is returned, so no wrapper is built
        // around a null context.
        if (super.getContext() == null && !hiltInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    /**
     * Dependency injection.
     */
    public final void injectIfNeeded() {
        if (!fragmentInjected) {
            fragmentInjected = true;
            AppComponent injectableFragment;
            // Assumes generatedComponent() returns a component of type AppComponent; a different
            // component type throws ClassCastException.
            injectableFragment = (AppComponent) generatedComponent();
            // The cast means that only a TipsFragment can pass through this injection; any other
            // subclass throws here on first attach.
            TipsFragment injectRootFragment = (TipsFragment) this;
            UserDataController controller = (UserDataController) injectableFragment.appModule.dataControllerProvider.get();
            ProviderFactory reminderPresenterProvider = injectableFragment.reminderPresenterProvider;
            // The view model factory is built from the reminder presenter provider and stored in
            // TipsFragment's binding field.
            injectRootFragment.binding = new PressureViewModelFactory(reminderPresenterProvider);
            Fragment fragment = injectableFragment.fragment;
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            TipsFragment injectRootFragment2 = (TipsFragment) fragment;
            // The component's fragment, cast to TipsFragment, fills all five callback roles of the
            // adapter.
            injectRootFragment.adapter = new TipsAdapter(injectRootFragment2,
                    injectRootFragment2, injectRootFragment2,
                    injectRootFragment2, injectRootFragment2);
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read from the fragment's own context at the moment the wrapper is first
            // created.
            this.hiltInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
