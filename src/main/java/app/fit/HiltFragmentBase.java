/*
 * Base fragment that wires Hilt into GoogleHealthFragment. A FragmentComponentManager is created
 * lazily under double-checked locking. The fragment's context and layout inflater are replaced
 * with Hilt context wrappers, and the view-model factory comes from Hilt's default fragment
 * factories. Both onAttach overloads build the wrapper first, then fetch the AppComponent once,
 * guarded by injectedFlag. getContext returns componentContext only after ensureComponentManager
 * has created it from the base context.
 */
package app.fit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.AppComponent;
import app.base3.TraceFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends TraceFragment implements GeneratedComponentManagerHolder {
    /**
     * volatile makes a manager published inside the lock visible to threads that read it outside
     * the lock.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Set from the FragmentGetContextFix flag when the wrapper is built; getContext uses it to
     * decide whether a detached fragment returns null.
     */
    public boolean injected;

    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentContext;
        // If a wrapper already exists, the activity it wraps must be the one now attaching;
        // otherwise checkState throws.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both overloads can run for one attach, and injectedFlag keeps this block to a single
        // run.
        if (!injectedFlag) {
            injectedFlag = true;
            AppComponent component = (AppComponent) generatedComponent();
            // The cast throws ClassCastException for any subclass other than GoogleHealthFragment.
            GoogleHealthFragment plugin = (GoogleHealthFragment) this;
            component.getClass();
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injectedFlag) {
            injectedFlag = true;
            AppComponent component = (AppComponent) generatedComponent();
            GoogleHealthFragment plugin = (GoogleHealthFragment) this;
            component.getClass();
        }

    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the Hilt-wrapped context rather than the plain
        // one.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }


    @Override
    public final FragmentComponentManager componentManager() {
        // The check is repeated inside the lock so two threads that both see null create only one
        // manager.
        if (componentManager == null)
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = new FragmentComponentManager(this);
            }
        return componentManager;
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
        // Returns null when there is no base context and injected is false; otherwise the wrapper
        // is built on demand and returned.
        if (super.getContext() == null && !injected)
            return null;
        ensureComponentManager();
        return componentContext;
    }

    public ContextWrapper componentContext;
    public boolean injectedFlag = false;

    public final void ensureComponentManager() {
        // The wrapper and injected are computed together, once, from the base context at that
        // moment.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


}
