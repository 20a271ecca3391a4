/*
 * Supplies Hilt wiring for a fragment: when attached, it wraps the host context in a
 * component-aware ContextWrapper and then fills the dependencies of VerticalInputFragment.
 * getContext and the layout inflater both hand out that wrapper, and the component manager is
 * created lazily on first use. The default view-model factory is routed through Hilt. Each
 * onAttach runs ensureContextWrapper before injectDependencies, and both do work only on their
 * first call.
 */
package app.speech;

import app.base.AppComponent;
import app.dispatch.AppContainer;
import dispatch.GateHolder;
import app.di.component.UserDataController;
import app.input.SpeechListener;
import app.premium.AdRemovalManager;
import app.premium.RewardState;
import app.base.CalmPresenterFactory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.internal.DoubleCheck;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built on the first attach and kept afterwards; getContext returns it instead of the raw host
     * context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from Hilt's flag in the same step that builds the wrapper; it decides whether
     * getContext may return null while the fragment is detached.
     */
    public boolean contextFixDisabled;
    /**
     * volatile so that the double-checked locking in generatedComponent never hands another thread
     * a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object managerLock = new Object();
    /**
     * Set before any injection work begins, so the body of injectDependencies runs at most once
     * per instance, even if it throws part way.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A fragment re-attached to a different activity would still hold a wrapper around the old
        // one, and this check fails with the given message in that case. On the first attach the
        // wrapper is null and the check passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The injected flag and the null check in ensureContextWrapper make a second round a no-op
        // when both onAttach overloads run for one attach.
        injectDependencies();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a wrapper built from the inflater and this fragment, so views
        // inflated for this fragment get a context tied to it rather than the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Creates the component manager lazily, guarded by double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (managerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework's default factory to Hilt's getFragmentFactory, which wraps it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // While detached with the fix enabled this returns null; with the fix disabled it falls
        // through and returns the wrapper kept from the last attach.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext is used because this class's own getContext calls back into
            // ensureContextWrapper and would recurse.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the injected fields of VerticalInputFragment from the generated components, once.
    public final void injectDependencies() {
        if (!injected) {
            injected = true;
            AppComponent component = (AppComponent) generatedComponent();
            // Casts the fragment to VerticalInputFragment, so any other subclass fails here.
            VerticalInputFragment fragment = (VerticalInputFragment) this;
            // This activity backs the speech listener, the reward state and the vibrator lookup
            // below.
            Activity activity = component.activityModule.activity;
            // The recogniser's listener reports to a presenter bound to this fragment.
            fragment.speechParser = new SpeechListener(activity, new SpeechStatePresenter(fragment));
            // DoubleCheck builds the AdRemovalManager on the first get and returns that same
            // instance afterwards; the AppCompatActivity cast therefore happens only at that first
            // get.
            fragment.revenue = DoubleCheck.provider(() -> new AdRemovalManager(new RewardState((AppCompatActivity) activity)));
            fragment.haptic = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            Application application = (Application) component.appModule.context();
            // Resolved once here; the factory below captures these locals, so every view model it
            // creates shares the same instances.
            UserDataController data = (UserDataController) component.appModule.dataControllerProvider.get();
            CategoryFlyweight categoryFlyweight = (CategoryFlyweight) component.appModule.categoryFlyweightProvider.get();
            CalmPresenterFactory remoteConfig = (CalmPresenterFactory) component.appModule.remoteConfigProvider.get();
            AppContainer settingsRepository = component.newRepository();
            // The form's two premium gates: the oxygen value and the dictation.
            GateHolder profileStore = new GateHolder(component.newStore(), remoteConfig);
            GateHolder locationProvider = new GateHolder(component.newStore(), remoteConfig);
            // The view model is built from the same data controller, flyweight and remote config
            // the other screens get.
            fragment.viewModelFactory = new ViewModelProvider.Factory() {
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass) {
                    // Builds a new VerticalDataViewModel on every create call; Class.cast throws
                    // ClassCastException when the requested class is not a supertype of it.
                    return modelClass.cast(new VerticalDataViewModel(application, data, categoryFlyweight, remoteConfig, settingsRepository, profileStore, locationProvider));
                }
            };
        }
    }
}
