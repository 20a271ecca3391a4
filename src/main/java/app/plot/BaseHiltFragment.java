/*
 * Hilt base for GraphFragment: wraps the host context in a component-aware ContextWrapper and
 * builds the FragmentComponentManager lazily. On attach it injects by hand. injectOnce takes the
 * data controller, category flyweight and application context from the AppComponent. It then
 * installs a fresh ProgressHoldState and a ViewModelProvider.Factory on GraphFragment. Both
 * onAttach overloads call ensureContext and then injectOnce, and the injected flag limits
 * injection to once per instance.
 */
package app.plot;

import app.base.AppComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.filter3.ProgressHoldState;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.component.UserDataController;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.graph.GraphFragmentViewModel;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context, built on first need and reused; getContext returns it
     * instead of the raw context.
     */
    public ContextWrapper componentManager;
    /**
     * When true, getContext keeps returning the wrapper even after the fragment is detached.
     */
    public boolean disableFragmentGetContext;
    public final Object componentLock = new Object();
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // A detached fragment has no super context; then null is returned unless
        // disableFragmentGetContext is set.
        if (super.getContext() == null && !this.disableFragmentGetContext) {
            return null;
        }
        ensureContext();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentManager;
        // A wrapper left from an earlier attach must belong to this same activity; attaching to
        // another activity fails this check.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        // For an activity host, super.onAttach(Context) calls the Activity overload, which already
        // injects; the calls below are then no-ops.
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    public final void ensureContext() {
        // Only the first call builds the wrapper and reads the flag; later attaches reuse both.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableFragmentGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        // The flag is set before any work, so a throw part-way still leaves the fragment marked
        // injected.
        if (!this.injected) {
            this.injected = true;
            AppComponent appComponent = (AppComponent) generatedComponent();
            // This cast ties the base to GraphFragment: any other subclass fails here with
            // ClassCastException on attach.
            GraphFragment graphFragment = (GraphFragment) this;
            ProgressHoldState holdState = new ProgressHoldState();
            // Each injection starts the hold state at speed 1.0, which the long-click listeners
            // read to compute their repeat delay.
            holdState.speed = 1.0;
            graphFragment.mediator = holdState;
            UserDataController userDataController = (UserDataController) appComponent.appModule.dataControllerProvider.get();
            CategoryFlyweight categoryFlyweight = (CategoryFlyweight) appComponent.appModule.categoryFlyweightProvider.get();
            Context appContext = appComponent.activityModule.activity.getApplicationContext();
            // The view model is built from the same data controller and flyweight the other
            // screens get.
            graphFragment.viewModelFactory = new ViewModelProvider.Factory() {
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass) {
                    return modelClass.cast(new GraphFragmentViewModel(appContext, userDataController, categoryFlyweight));
                }
            };
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the inner check stops two threads from both creating one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a component-aware wrapper, so views inflated through it see
        // the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one: Hilt-annotated view models come from the
        // component, others from the wrapped default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
