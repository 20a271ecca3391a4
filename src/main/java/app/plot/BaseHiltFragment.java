package app.plot;

import app.base.AppComponent;

import app.component.ComponentManagerHolder;

import app.filter3.ProgressHoldState;

import app.fragment.BaseFragment;

import app.hilt.ComponentContextWrapper;
import app.hilt.ComponentManager;

import app.internal.utils.FragmentHelper;
import app.internal.utils.HiltUtils;
import app.internal.utils.StateChecks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.component.UserDataController;

/**
 * Provides an injected context and a component that is created once for the fragment.
 */
public abstract class BaseHiltFragment extends BaseFragment implements ComponentManagerHolder {
    public ComponentContextWrapper componentManager;
    public boolean disableFragmentGetContext;
    public final Object componentLock = new Object();
    public volatile ComponentManager generatedComponentManager;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null before attach unless the fix is disabled; then it goes on even with no base
        // context.
        if (super.getContext() == null && !this.disableFragmentGetContext) {
            return null;
        }
        ensureContext();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.componentManager;
        // A second attach must be to the same activity; reattaching to another fails, since the
        // wrapper would hold the old one.
        StateChecks.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    /**
     * The wrapper is built only once, on first attach, and later calls reuse it.
     */
    public final void ensureContext() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.getContext(), this);
            this.disableFragmentGetContext = HiltUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        // The flag is set before injecting, so a second onAttach does not inject again.
        if (!this.injected) {
            this.injected = true;
            GraphFragmentInjector injector = (GraphFragmentInjector) generatedComponent();
            GraphFragment graphFragment = (GraphFragment) this;
            AppComponent appComponent = (AppComponent) injector;
            ProgressHoldState holdState = new ProgressHoldState();
            // Default hold speed 1.0 sets a 50 ms repeat on long press.
            holdState.speed = 1.0;
            graphFragment.progressHoldState = holdState;
            UserDataController userDataController = (UserDataController) appComponent.singletonComponent.userDataControllerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lock: the volatile field lets later reads skip the lock, and the lock
        // makes only one manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context tied to this fragment's component.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
