/*
 * A PreferenceFragmentCompat base for Hilt. Both onAttach overloads first make sure a
 * FragmentComponentManager context wrapper exists and then inject the members once. getContext and
 * the layout inflater both return that wrapper. The component manager is created lazily under a
 * lock, and the default ViewModel factory is wrapped with Hilt's fragment factory.
 */
package app.base;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.di.component.UserDataController;
import androidx.preference.PreferenceFragmentCompat;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectedFragment extends PreferenceFragmentCompat implements GeneratedComponentManagerHolder {
	/**
	 * The wrapper returned from getContext; ensureContext sets it the first time it runs.
	 */
	public ContextWrapper fragmentContext;

	/**
	 * Records Hilt's get-context-fix-disabled flag, which decides whether getContext still returns
	 * the wrapper after the host context is gone.
	 */
	public boolean hasBaseContext;
	/**
	 * volatile so the unlocked first check in componentManager sees a fully built manager.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injectionDone = false;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper fragmentContext = this.fragmentContext;
		// Throws IllegalStateException when an existing wrapper belongs to a different activity
		// from the one now attaching.
		Preconditions.checkState(fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContext();
		injectMembers();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureContext();
		injectMembers();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Views inflated through this inflater get the wrapper context, so they can reach the
		// fragment's component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final FragmentComponentManager componentManager() {
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				// Checked a second time under the lock, so two threads that both saw null do not
				// create two managers.
				if (this.componentManager == null) {
					this.componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager;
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
		// After detach, super.getContext() is null, and the old wrapper is returned only when the
		// fix-disabled flag was recorded as true.
		if (super.getContext() == null && !this.hasBaseContext) {
			return null;
		}
		ensureContext();
		return this.fragmentContext;
	}

	public final void ensureContext() {
		// The wrapper is created only once; later attaches reuse it, which is why the check in
		// onAttach(Activity) compares activities.
		if (this.fragmentContext == null) {
			Context s = super.getContext();
			this.fragmentContext = FragmentComponentManager.createContextWrapper(s, this);
			this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final void injectMembers() {
		// The flag keeps a second onAttach from injecting again.
		if (!this.injectionDone) {
			this.injectionDone = true;
			AppComponent component = (AppComponent) this.generatedComponent();
			// Injection requires the concrete fragment to be SettingsScreenFragment; any other
			// subclass fails here with ClassCastException.
			SettingsScreenFragment fragment = (SettingsScreenFragment) this;
			fragment.data = (UserDataController) component.appModule.dataControllerProvider.get();
		}
	}
}
