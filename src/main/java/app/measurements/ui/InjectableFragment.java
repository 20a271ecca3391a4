/*
 * Gives a fragment its own dependency component and fills an ItemListFragment's fields from it
 * when the fragment attaches. Each onAttach wraps the host context once, checks that the fragment
 * is not re-attached to a different activity, and calls inject, which a flag limits to a single
 * run. The component manager is created lazily under a lock. The layout inflater and getContext
 * both hand out the wrapped context, so views and lookups see the component.
 */
package app.measurements.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.base.AppComponent;
import app.base.AppComponentImpl;
import app.di.component.UserDataController;
import app.adapter.ListAdapter;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import app.input.ViewModelFactory;

import ads.client.IntelligencePagerBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for fragments that build their own component on first attach and fill the fields of an
 * ItemListFragment from it; the cast in inject means only ItemListFragment may extend it.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

/**
 * Wrapper around the host context, built once by initializeComponentContext and never reset.
 */
public ContextWrapper componentContext;

/**
 * Read from the host context together with the wrapper; when true, getContext returns the wrapper
 * even while the fragment has no host context.
 */
public boolean disableContextFix;

/**
 * Volatile so the double-checked creation in generatedComponent makes a fully built manager
 * visible to other threads.
 */
public volatile FragmentComponentManager componentManager;

public final Object componentLock = new Object();

/**
 * Set before any field is filled, so inject's body runs once per instance even when both onAttach
 * overloads run.
 */
public boolean injected = false;


@Override
public final void onAttach(Activity activity) {
    boolean z;
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // A first attach always passes; a later one must come from the activity the wrapper was built
    // on, or checkState throws.
    if (contextWrapper == null) {
        z = true;
    } else if (FragmentComponentManager.findActivity(contextWrapper) == activity) {
        z = true;
    } else {
        z = false;
    }
    Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
}

@Override
public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
}

@Override
public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned onto a component wrapper so that views inflated by this fragment see
    // its component.
    LayoutInflater layoutInflaterCloneInContext = layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    return layoutInflaterCloneInContext;
}

@Override
public final Object generatedComponent() {
    if (this.componentManager == null) {
        synchronized (this.componentLock) {
            if (this.componentManager == null) {
                this.componentManager = new FragmentComponentManager(this);
            }
        }
    }
    return this.componentManager.generatedComponent();
}

@Override
public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
}

@Override
public final Context getContext() {
    // With the fix in effect, a detached fragment reports no context rather than the old wrapper.
    if (super.getContext() == null && !this.disableContextFix) {
        return null;
    }
    initializeComponentContext();
    return this.componentContext;
}

/**
 * Only the first call builds the wrapper and reads the fix flag; later calls keep both.
 */
public final void initializeComponentContext() {
    if (this.componentContext == null) {
        this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        this.disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
}

public final void inject() {
    if (!this.injected) {
        this.injected = true;
        AppComponent appComponent = (AppComponent) generatedComponent();
        // The cast fails for any subclass other than ItemListFragment.
        ItemListFragment dataFragment = (ItemListFragment) this;
        AppComponentImpl appComponentImpl = appComponent.appModule;
        dataFragment.data = (UserDataController) appComponentImpl.dataControllerProvider.get();
        // The mediator is a pager binding that carries a data controller, the host activity and a
        // list adapter, each fetched from the component.
        IntelligencePagerBinding intelligencePagerBinding = new IntelligencePagerBinding(0);
        intelligencePagerBinding.data = (UserDataController) appComponentImpl.dataControllerProvider.get();
        intelligencePagerBinding.host = appComponent.activityModule.activity;
        intelligencePagerBinding.adapter = (ListAdapter) appComponent.viewModelProvider.get();
        dataFragment.mediator = intelligencePagerBinding;
        // This adapter comes from a separate get call than the mediator's, so whether the two are
        // the same object depends on the provider.
        dataFragment.adapter = (ListAdapter) appComponent.viewModelProvider.get();
        // The factory gets its own data controller and the host activity's application context.
        ViewModelFactory viewModelFactory = new ViewModelFactory(2);
        viewModelFactory.dataController = (UserDataController) appComponentImpl.dataControllerProvider.get();
        CategoryFlyweight categoryFlyweight = (CategoryFlyweight) appComponentImpl.categoryFlyweightProvider.get();
        viewModelFactory.context = appComponent.activityModule.activity.getApplicationContext();
        dataFragment.factory = viewModelFactory;
    }
}
}
