package app.base;

import app.internal.utils.GraphDataHelper;
import app.internal.utils.FragmentHelper;
import app.internal.utils.HiltUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;

import components.ComponentManagerHolder;
import app.di.component.UserDataController;
import fragments.BaseFragment;
import managers.ComponentContextWrapper;
import managers.ComponentManager;

/**
 * Fragment whose context and layout inflater are wrapped around its own component, with members
 * injected once on attach.
 */
public abstract class InjectedFragment extends BaseFragment implements ComponentManagerHolder {
	public ComponentContextWrapper fragmentContext;

	public boolean hasBaseContext;
	public volatile ComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injectionDone = false;

	@Override
	public final void onAttachActivity(Activity activity) {
		superCalled = true;
		ComponentContextWrapper fragmentContext = this.fragmentContext;
		// A second attach is allowed only to the same activity; a retained fragment coming back
		// under another activity fails this check.
		GraphDataHelper.checkState(fragmentContext == null || ComponentManager.findActivity(fragmentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContext();
		injectMembers();
	}

	@Override
	public final void onAttachContext(Context context) {
		super.onAttachContext(context);
		ensureContext();
		injectMembers();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Inflated views get a context that wraps this fragment, so they resolve against the
		// fragment's component.
		return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
	}

	@Override
	public final Object getGeneratedComponent() {
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new ComponentManager(this);
				}
			}
		}
		return this.componentManager.getGeneratedComponent();
	}

	@Override
	public final p0_2 f() {
		return FragmentHelper.fragmentFactory(this, super.f());
	}

	@Override
	public final Context getContext() {
		// Returns null while detached, unless the wrapper was kept with the context fix disabled.
		if (super.getContext() == null && !this.hasBaseContext) {
			return null;
		}
		ensureContext();
		return this.fragmentContext;
	}

	public final void ensureContext() {
		// The wrapper is created only once; later attaches reuse it, which is why the check in
		// onAttachActivity compares activities.
		if (this.fragmentContext == null) {
			Context s = super.getContext();
			this.fragmentContext = new ComponentContextWrapper(s, this);
			// Reads the base context again right after wrapping it; the result decides whether
			// getContext may return the wrapper while detached.
			this.hasBaseContext = HiltUtils.isContextFixDisabled(super.getContext());
		}
	}

	public final void injectMembers() {
		// Set before the cast and lookup, so a failure part way through does not cause a second
		// attempt.
		if (!this.injectionDone) {
			this.injectionDone = true;
			FragmentInjector injector = (FragmentInjector) this.getGeneratedComponent();
			// The cast assumes every subclass is SettingsScreenFragment; any other subclass throws
			// ClassCastException here.
			SettingsScreenFragment fragment = (SettingsScreenFragment) this;
			FragmentComponentImpl component = (FragmentComponentImpl) injector;
			fragment.appData = (UserDataController) component.appComponent.userDataController.get();
		}
	}
}
