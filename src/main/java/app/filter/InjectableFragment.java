/*
 * Base fragment for field injection. On the first attach it creates a Ta.h_2 from the base context
 * and fills four FiltersFragment fields from a lazily built component. b() builds the component
 * holder once under a lock, and s() returns the manager instead of the base context once it
 * exists.
 */
package app.filter;

import L5.H_2;
import L5.V2_2;
import L5.f2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;

import adapters.FilterAdapter;
import app.core.BaseFragment;
import app.di.component.UserDataController;
import app.base.AppComponent;
import app.filter3.FilterTracker;

/**
 * Base fragment that lazily creates its Hilt component and injects the fields of {@link FiltersFragment}.
 */
public abstract class InjectableFragment<T> extends BaseFragment<T> implements Va.b_2 {

	public Ta.h_2 componentManager;
	public boolean contextAvailable;

	public volatile Ta.f_2 componentHolder;
	public final Object componentLock = new Object();
	/**
	 * Keeps a second attach from fetching new instances from the providers.
	 */
	public boolean injected = false;

	public final void ensureComponentManager() {
		if (componentManager == null) {
			var context = super.s();
			componentManager = new Ta.h_2(context, this);
			contextAvailable = H_2.e(super.s());
		}
	}

	public final void injectFields() {
		if (!injected) {
			injected = true;
			// Because of the cast to FiltersFragment, any other subclass fails here with
			// ClassCastException.
			var generated = (GeneratedComponent) b();
			var fragment = (FiltersFragment) this;
			var component = (AppComponent) generated;
			var impl = component.appModule;
			fragment.userDataController = (UserDataController) impl.dataControllerProvider.get();
			fragment.viewModelData = (UserDataController) impl.dataControllerProvider.get();
			fragment.mediator = (FilterTracker) component.trackerProvider.get();
			fragment.adapter = (FilterAdapter) component.adapterProvider.get();
		}
	}

	@Override
	public final void J(Activity activity) {
		this.p0 = true;
		// The condition holds on a first attach, or when the manager's activity is the one
		// attaching again.
		V2_2.d(componentManager == null || Ta.f_2.c(componentManager) == activity,
				"onAttach called multiple times with different Context!"
						+ " Hilt Fragments should not be retained.");
		ensureComponentManager();
		injectFields();
	}

	@Override
	public final void K(Context context) {
		super.K(context);
		ensureComponentManager();
		injectFields();
	}

	@Override
	public final LayoutInflater R(Bundle savedInstanceState) {
		var layoutInflater = super.R(savedInstanceState);
		return layoutInflater.cloneInContext(new Ta.h_2(layoutInflater, this));
	}

	@Override
	public final Object b() {
		// Double-checked locking: the volatile field lets later calls skip the lock, and the
		// second null check stops two threads from each building a holder.
		if (componentHolder == null) {
			synchronized (componentLock) {
				if (componentHolder == null) {
					componentHolder = new Ta.f_2(this);
				}
			}
		}
		return componentHolder.b();
	}

	@Override
	public final p0_2 f() {
		return f2.e(this, super.f());
	}

	@Override
	public final Context s() {
		// Returns null only when the base context is null and contextAvailable is false; otherwise
		// the manager is created on demand and returned.
		if (super.s() == null && !contextAvailable) {
			return null;
		}
		ensureComponentManager();
		return componentManager;
	}
}
