/*
 * An activity base for Hilt. The constructor registers a context-available listener that calls
 * inject, so injection happens from a constructor hook rather than from onCreate. The component
 * manager is created lazily under a lock. inject picks the injection method by the activity's
 * runtime type.
 */
package app.base;

import android.app.Activity;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import com.ralbelix.myheart.DataFilterCreatorActivity;
import com.ralbelix.myheart.MyHeartActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectedSettingsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
	/**
	 * volatile so the unlocked first check in componentManager sees a fully built manager.
	 */
	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	/**
	 * The listener is registered in the constructor so that it is in place before the first
	 * context becomes available.
	 */
	public InjectedSettingsActivity() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	@Override
	public final ActivityComponentManager componentManager() {
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new ActivityComponentManager((Activity) this);
				}
			}
		}
		return this.componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	/**
	 * Runs once, when the context is first available, before onCreate.
	 */
	public final void inject() {
		if (!this.injected) {
			this.injected = true;
			// The type checks are independent. An activity that is neither type gets no injection,
			// but `injected` is still set to true.
			if (this instanceof MyHeartActivity) {
				((ActivityModule) generatedComponent()).injectMyHeartActivity((MyHeartActivity) this);
			}
			if (this instanceof DataFilterCreatorActivity) {
				((ActivityModule) generatedComponent()).injectDataFilterCreatorActivity((DataFilterCreatorActivity) this);
			}
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The default factory is wrapped, so ViewModels resolved through it can be supplied by
		// Hilt.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
