package app.measurements.ui;

import app.internal.utils.FragmentHelper;
import app.internal.utils.GraphDataHelper;
import app.internal.utils.HiltUtils;

import app.host.HostActivity;

import app.base.AppComponent;
import app.base.AppComponentImpl;
import app.di.component.UserDataController;
import app.adapter.ListAdapter;
import app.category.CategoryFlyweight;
import app.input.ViewModelFactory;
import app.managers.ComponentManager;
import app.managers.ComponentManagerHolder;
import app.managers.ComponentContextWrapper;

import ads.client.IntelligencePagerBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;

import categorypicker.BaseFragment;

/**
 * Base for fragments that build their own component on first attach and fill the fields of a
 * DataFragment from it; the cast in inject means only DataFragment may extend it.
 */
public abstract class InjectableFragment extends BaseFragment implements ComponentManagerHolder {

public ComponentContextWrapper componentContext;

public boolean disableContextFix;

public volatile ComponentManager componentManager;

public final Object componentLock = new Object();

public boolean injected = false;


@Override
public final void onAttach(Activity activity) {
    boolean z;
    // Marks that the Activity overload ran, so the check below sees a second attach.
    this.attachCalled = true;
    ComponentContextWrapper contextWrapper = this.componentContext;
    // A fragment attached again to a different activity fails the check, since its component and
    // context still belong to the first one.
    if (contextWrapper == null) {
        z = true;
    } else if (ComponentManager.activityOf(contextWrapper) == activity) {
        z = true;
    } else {
        z = false;
    }
    GraphDataHelper.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
}

@Override
public final void onAttach(Context context) {
    super.onAttach(context);
    // Both attach overloads may run; initializeComponentContext and inject are guarded, so the
    // second call does nothing.
    initializeComponentContext();
    inject();
}

@Override
public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // Inflated views get a context wrapped around this fragment, so they can reach its component.
    LayoutInflater layoutInflaterCloneInContext = layoutInflaterOnGetLayoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    return layoutInflaterCloneInContext;
}

@Override
public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the first read skip the lock, and the second
    // check stops two threads from both building a manager.
    if (this.componentManager == null) {
        synchronized (this.componentLock) {
            if (this.componentManager == null) {
                this.componentManager = new ComponentManager(this);
            }
        }
    }
    return this.componentManager.generatedComponent();
}

@Override
public final p0_2 getDefaultViewModelProviderFactory() {
    return FragmentHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
}

@Override
public final Context getContext() {
    // With no host context, null is returned unless the helper disabled this check, in which case
    // the kept wrapper is still handed out.
    if (super.getContext() == null && !this.disableContextFix) {
        return null;
    }
    initializeComponentContext();
    return this.componentContext;
}

/**
 * Builds the wrapper once; later calls keep the first context even after detach.
 */
public final void initializeComponentContext() {
    if (this.componentContext == null) {
        this.componentContext = new ComponentContextWrapper(super.getContext(), this);
        this.disableContextFix = HiltUtils.shouldDisableContextFix(super.getContext());
    }
}

public final void inject() {
    // Set before injecting so a second attach call never injects twice.
    if (!this.injected) {
        this.injected = true;
        FragmentComponent component = (FragmentComponent) generatedComponent();
        DataFragment dataFragment = (DataFragment) this;
        AppComponent appComponent = (AppComponent) component;
        AppComponentImpl appComponentImpl = appComponent.appModule;
        dataFragment.dataSource = (UserDataController) appComponentImpl.dataControllerProvider.get();
        // Each provider get call here may return a separate instance; the mediator and the
        // fragment each take their own adapter reference.
        IntelligencePagerBinding intelligencePagerBinding = new IntelligencePagerBinding(0);
        intelligencePagerBinding.data = (UserDataController) appComponentImpl.dataControllerProvider.get();
        intelligencePagerBinding.host = (HostActivity) appComponent.activityModule.hostProvider.get();
        intelligencePagerBinding.adapter = (ListAdapter) appComponent.viewModelProvider.get();
        dataFragment.mediator = intelligencePagerBinding;
        dataFragment.adapter = (ListAdapter) appComponent.viewModelProvider.get();
        ViewModelFactory viewModelFactory = new ViewModelFactory(2);
        viewModelFactory.dataController = (UserDataController) appComponentImpl.dataControllerProvider.get();
        // The flyweight is fetched but not stored anywhere.
        CategoryFlyweight categoryFlyweight = (CategoryFlyweight) appComponentImpl.categoryFlyweightProvider.get();
        viewModelFactory.widget = appComponentImpl.fetchRepository();
        dataFragment.factory = viewModelFactory;
    }
}
}
