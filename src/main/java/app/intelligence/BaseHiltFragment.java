package app.intelligence;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.alarm.AlarmIdAllocator;
import app.base3.TraceFragment;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import app.di.component.UserDataController;
import app.hilt.ComponentContextWrapper;
import app.hilt.ComponentManager;
import app.hilt.ComponentManagerHolder;
import app.base.AppComponentImpl;
import app.injection.SingletonComponentImpl;
import app.internal.utils.FragmentHelper;
import app.internal.utils.GraphDataHelper;
import app.internal.utils.HiltUtils;
import app.internal.utils.Preconditions;
import app.provider.IntelligenceItemProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hilt-style base for IntelligenceFragment: wraps the fragment context so injected views see the
 * component, and fills the fragment's fields once on first attach.
 */
public abstract class BaseHiltFragment extends TraceFragment implements ComponentManagerHolder {
	@Nullable
	public ComponentContextWrapper componentContext;
	public boolean contextInjected;
	public volatile ComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	/**
	 * Legacy attach path; rejects a second attach to a different activity, since the cached
	 * context wrapper would still point at the old one.
	 */
	@Override
	public final void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		GraphDataHelper.checkState(
				componentContext == null || ComponentManager.unwrap(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		// The context must exist before inject(), which reads the generated component.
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
		// Inflated views receive the wrapped context, so their lookups resolve through this
		// fragment's component.
		return superInflater.cloneInContext(new ComponentContextWrapper(superInflater, this));
	}

	/**
	 * Double-checked lazy creation: the volatile field plus the lock ensure only one
	 * ComponentManager is ever built, even across threads.
	 */
	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					this.componentManager = new ComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@NonNull
	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return FragmentHelper.withHiltFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Nullable
	@Override
	public final Context getContext() {
		// Before attach there is no base context, so null is returned rather than a wrapper around
		// null.
		if (super.getContext() == null && !contextInjected) {
			return null;
		}
		initComponentContext();
		return componentContext;
	}

	/**
	 * Built once and reused; a later attach keeps the first wrapper, which is why
	 * onAttach(Activity) checks the activity matches.
	 */
	public final void initComponentContext() {
		if (componentContext == null) {
			componentContext = new ComponentContextWrapper(super.getContext(), this);
			contextInjected = HiltUtils.isHiltContext(super.getContext());
		}
	}

	/**
	 * Runs at most once; the flag is set first so a reentrant call from the casts below cannot
	 * inject twice.
	 */
	public final void inject() {
		if (!injected) {
			this.injected = true;
			// These casts assume the component was built for IntelligenceFragment; any other
			// subclass fails here with ClassCastException.
			IntelligenceFragment_GeneratedInjector injector = (IntelligenceFragment_GeneratedInjector) this.generatedComponent();
			IntelligenceFragment fragment = (IntelligenceFragment) this;
			AppComponentImpl appComp = (AppComponentImpl) injector;
			Fragment componentFragment = appComp.fragment;
			Intrinsics.checkNotNullParameter(componentFragment, "fragment");
			IntelligenceFragment hostFragment = (IntelligenceFragment) componentFragment;
			ModeSwitcher modeSwitcher = hostFragment.modeSwitcher;
			Preconditions.checkNotNullPP(modeSwitcher);
			AlarmIdAllocator ratingListener = hostFragment.ratingListener;
			Preconditions.checkNotNullPP(ratingListener);
			ModeSwitcher secondaryModeSwitcher = hostFragment.secondaryModeSwitcher;
			Preconditions.checkNotNullPP(secondaryModeSwitcher);
			SingletonComponentImpl singletonComponent = appComp.singletonComponent;
			UserDataController data = (UserDataController) singletonComponent.userDataControllerProvider.get();
			CategoryFlyweight categories = (CategoryFlyweight) singletonComponent.categoryFlyweightProvider.get();
			Intrinsics.checkNotNullParameter(data, "data");
			Intrinsics.checkNotNullParameter(categories, "categories");
			IntelligenceItemProvider itemProvider = new IntelligenceItemProvider(modeSwitcher, data, categories,
					ratingListener, secondaryModeSwitcher);
			// Kind 0 makes the adapter take ids from StableIdItem, which setHasStableIds relies
			// on.
			ItemIdAdapter adapter = new ItemIdAdapter(itemProvider, 0);
			adapter.setHasStableIds(true);
			fragment.adapter = adapter;
			fragment.revenue = appComp.activityModule.revenue;
		}
	}
}
