/*
 * Gives the backup setup fragment a Hilt fragment component and a context wrapper, then injects
 * its list adapter once. On attach, ensureComponentManager builds the ContextWrapper over the host
 * context, and injectIfNeeded sets a new BackupListAdapter on the BackupSetupFragment subclass.
 * getContext and onGetLayoutInflater hand out that wrapper, so views and lookups see the
 * component. componentManager creates the FragmentComponentManager lazily under a lock. The
 * wrapper is made once and kept across attaches, which is why a second attach to a different
 * activity is rejected.
 */
package app.backup;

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

import androidx.lifecycle.ViewModelProvider;

import app.backup2.BackupListAdapter;
import app.base3.TraceFragment;

/**
 * Base fragment that sets up the injection component and injects {@link BackupSetupFragment}:
 * its backup list adapter.
 */
public abstract class BaseBackupSetupFragment extends TraceFragment implements GeneratedComponentManagerHolder {
    /**
     * Lock for the double-checked creation of the component manager.
     */
    public final Object componentLock = new Object();

    /**
     * Volatile so that the double-checked read in componentManager sees a fully built manager
     * without taking the lock.
     */
    public volatile FragmentComponentManager generatedComponent;
    public ContextWrapper componentManager;

    public boolean hiltInjected;
    public boolean fragmentInjected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentManager;
        // The wrapper is kept across attaches, so reattaching to another activity would leave
        // views on the old activity's component; checkState fails instead.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The wrapper is made first, then injection runs. fragmentInjected keeps the adapter from
        // being replaced when both onAttach overloads run.
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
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
        // Before attach, and unless the context fix is disabled, this returns null like a plain
        // fragment. Otherwise it builds or reuses the wrapper.
        if (super.getContext() == null && !hiltInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    /**
     * Dependency injection: the only injected member is the list adapter.
     */
    public final void injectIfNeeded() {
        if (!fragmentInjected) {
            fragmentInjected = true;
            ((BackupSetupFragment) this).adapter = new BackupListAdapter();
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.hiltInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
