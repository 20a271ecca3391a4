/*
 * Gives a fragment Hilt injection by hand. On attach it wraps the host context in a component
 * context, lazily builds a FragmentComponentManager, and then fills the fields of the concrete
 * IntelligenceFragment from the generated component. getContext and the layout inflater hand out
 * that wrapped context, so views inflated here see the component. Injection runs once per
 * instance, guarded by the injected flag. The default view model factory is routed through Hilt's
 * fragment factory as well.
 */
package app.intelligence;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bridge.AlarmIdAllocator;
import app.base3.TraceFragment;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import app.di.component.UserDataController;
import app.base.AppComponent;
import app.base.AppComponentImpl;
import app.provider.IntelligenceItemProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseHiltFragment extends TraceFragment implements GeneratedComponentManagerHolder {
	@Nullable
	public ContextWrapper componentContext;
	/**
	 * Set from FragmentGetContextFix when the wrapper is built. While true, getContext keeps
	 * returning the wrapper even after super.getContext() has gone null on detach.
	 */
	public boolean contextInjected;
	/**
	 * Volatile so that the unlocked null check in componentManager() sees a manager that is fully
	 * constructed.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		// componentContext is built once and never reset, so a later attach is only allowed to the
		// same activity the wrapper was made for. Otherwise this throws with the given message.
		Preconditions.checkState(
				componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		// The context is set up before inject so that the fragment already answers getContext with
		// the wrapper when its fields are filled.
		initComponentContext();
		inject();
	}

	@Override
	public final void onAttach(@NonNull Context context) {
		super.onAttach(context);
		initComponentContext();
		inject();
	}

	@NonNull
	@Override
	public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
		LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
		// Clones the inflater into the component wrapper so that views inflated for this fragment
		// get the Hilt context and not the bare activity.
		return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
	}

	@Override
	public final FragmentComponentManager componentManager() {
		// Double-checked locking: the first check avoids taking the lock on every call, and the
		// second keeps two racing threads from each creating a manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					this.componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@NonNull
	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Nullable
	@Override
	public final Context getContext() {
		// Before attach, this returns null unless the fix flag kept contextInjected true.
		// Otherwise it builds the wrapper lazily and returns it.
		if (super.getContext() == null && !contextInjected) {
			return null;
		}
		initComponentContext();
		return componentContext;
	}

	public final void initComponentContext() {
		// Only the first call creates the wrapper. Later calls leave both fields as they are.
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final void inject() {
		// Both onAttach overloads call inject, and androidx may run both for one attach, so this
		// flag makes the field filling happen once.
		if (!injected) {
			this.injected = true;
			AppComponent appComp = (AppComponent) this.generatedComponent();
			// Only IntelligenceFragment is expected as the subclass. Any other subclass fails here
			// with a ClassCastException.
			IntelligenceFragment fragment = (IntelligenceFragment) this;
			Fragment componentFragment = appComp.fragment;
			Intrinsics.checkNotNullParameter(componentFragment, "fragment");
			// The component's own fragment is cast the same way and used only as the source of the
			// three owner objects below.
			IntelligenceFragment hostFragment = (IntelligenceFragment) componentFragment;
			ModeSwitcher modeSwitcher = hostFragment.getFragmentOwner();
			dagger.internal.Preconditions.checkNotNullFromProvides(modeSwitcher);
			AlarmIdAllocator ratingListener = hostFragment.getLifecycleOwner();
			dagger.internal.Preconditions.checkNotNullFromProvides(ratingListener);
			ModeSwitcher secondaryModeSwitcher = hostFragment.getDefaultOwner();
			dagger.internal.Preconditions.checkNotNullFromProvides(secondaryModeSwitcher);
			AppComponentImpl singletonComponent = appComp.appModule;
			UserDataController data = (UserDataController) singletonComponent.dataControllerProvider.get();
			CategoryFlyweight categories = (CategoryFlyweight) singletonComponent.categoryFlyweightProvider.get();
			Intrinsics.checkNotNullParameter(data, "data");
			Intrinsics.checkNotNullParameter(categories, "categories");
			// The provider gets the two ModeSwitchers, the AlarmIdAllocator, the data controller
			// and the category flyweight. All five are checked non-null above, so a missing
			// binding fails during injection rather than later.
			IntelligenceItemProvider itemProvider = new IntelligenceItemProvider(modeSwitcher, data, categories,
					ratingListener, secondaryModeSwitcher);
			// Kind 0 makes ItemIdAdapter take ids from StableIdItem. This matches
			// setHasStableIds(true) on the next line.
			ItemIdAdapter adapter = new ItemIdAdapter(itemProvider, 0);
			adapter.setHasStableIds(true);
			fragment.adapter = adapter;
			fragment.revenue = appComp.activityModule.revenue;
		}
	}
}
