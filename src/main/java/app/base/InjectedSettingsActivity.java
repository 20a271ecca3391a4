package app.base;

import app.internal.utils.FragmentHelper;

import android.app.Activity;

import androidx.lifecycle.p0_2;

import com.ralbelix.myheart.SettingsActivity;

import components.ComponentManagerHolder;
import hooks.ContextHook;
import hosts.HostActivity;
import managers.ActivityComponentManager;

/**
 * Activity that creates its component lazily and registers a context listener for injection from
 * the constructor.
 */
public abstract class InjectedSettingsActivity extends HostActivity implements ComponentManagerHolder {
	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	public InjectedSettingsActivity() {
		// Registered in the constructor so the hook is in place before any context is available to
		// the activity.
		addContextAvailableListener(new ContextHook((SettingsActivity) this, 6));
	}

	@Override
	public final Object getGeneratedComponent() {
		// Double-checked locking; the volatile field makes the instance built inside the lock
		// visible to other threads.
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new ActivityComponentManager((Activity) this);
				}
			}
		}
		return this.componentManager.getGeneratedComponent();
	}

	@Override
	public final p0_2 f() {
		return FragmentHelper.activityFactory(this, super.f());
	}
}
