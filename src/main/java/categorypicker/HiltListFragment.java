/*
 * Connects a list screen to Hilt's fragment component and shows the screen's rows. On attach it
 * wraps its context, lazily builds the component manager and injects its fields once. Then
 * onCreateView inflates a layout holding a list and an add button. Subclasses supply the adapter,
 * screen name and add action, and showItems replaces the adapter's contents.
 */
package categorypicker;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ralbelix.myheart.R;

import java.util.List;

import adapter.BaseListAdapter;
import adapter.ItemList;
import app.base.CalmPresenterFactory;
import factory.CardFactory;

import app.base.AppComponent;
import app.base3.TraceFragment;
import app.di.component.UserDataController;
import app.filter.FiltersFragment;
import app.filter3.FilterTracker;
import app.userlist.OptionAdapter;
import app.userlist.UserAdapter;

/**
 * Base of the two list screens, {@link RemindersFragment} and {@link UsersManagerFragment}: sets up
 * the injection component, injects the screen's fields, and shows the screen's adapter in a list
 * with an add button.
 */
public abstract class HiltListFragment<T> extends TraceFragment implements GeneratedComponentManagerHolder, ItemList<T> {
    /**
     * Created by the first ensureContext and kept afterwards. The Activity overload of onAttach
     * checks that later attaches use the same activity.
     */
    public ContextWrapper componentContext;
    /**
     * Holds whether FragmentGetContextFix is disabled for the base context. getContext uses it to
     * decide between returning null and building the wrapper.
     */
    public boolean hiltInjected;
    /**
     * Volatile for the double-checked locking in componentManager(), so other threads see a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag keeps the fields from being set twice.
     */
    public boolean injected = false;

    /**
     * onCreateView installs this adapter and showItems changes it, so it must return the same
     * instance on every call.
     */
    public abstract BaseListAdapter<T> getAdapter();

    /**
     * The screen tag the host knows this screen by.
     */
    public abstract String getScreenName();

    public abstract void onAddClicked();

    /**
     * An override must still contain list_items and list_add, or onCreateView throws
     * NullPointerException.
     */
    public int getLayoutResId() {
        return R.layout.fragment_item_list;
    }

    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        ((ListView) root.findViewById(R.id.list_items)).setAdapter(getAdapter());
        root.findViewById(R.id.list_add).setOnClickListener(v -> onAddClicked());
        return root;
    }

    /**
     * Replaces the shown rows with the given items.
     */
    public final void showItems(List<T> items) {
        BaseListAdapter<T> adapter = getAdapter();
        // Clearing before adding makes this a replace rather than an append, so an empty list
        // leaves no rows.
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment reattached to a different activity fails here with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built before inject, so getContext returns it during injection.
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so views inflated by this fragment see the component's context
        // wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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
        // Wraps the default factory so view models are created through the fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before any attach this returns null unless the flag is set.
        if (super.getContext() == null && !this.hiltInjected) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    public final void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Runs once per instance: the reminders screen gets the user data; the users screen the user
     * data and its adapter (ProviderFactory case 5).
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            AppComponent component = (AppComponent) generatedComponent();
            UserDataController data = (UserDataController) component.appModule.dataControllerProvider.get();
            // The branch is chosen by runtime type. A fragment matching no branch gets nothing
            // injected but stays marked as injected.
            if (this instanceof RemindersFragment) {
                ((RemindersFragment) this).data = data;
            } else if (this instanceof UsersManagerFragment) {
                UsersManagerFragment usersFragment = (UsersManagerFragment) this;
                usersFragment.data = data;
                usersFragment.adapter = (UserAdapter) component.chartAdapterProvider.get();
                // A new CardFactory is built at each injection around the remote-config provider's
                // value.
                usersFragment.isAdditionalUserFree = new CardFactory((CalmPresenterFactory) component.appModule.remoteConfigProvider.get());
            } else if (this instanceof FiltersFragment) {
                // The filters screen's fields as app.filter.InjectableFragment injects them: the
                // tracker (case 0) holds the same cached adapter (case 1).
                FiltersFragment filtersFragment = (FiltersFragment) this;
                // Both fields receive the same controller instance.
                filtersFragment.userDataController = data;
                filtersFragment.viewModelData = data;
                filtersFragment.mediator = (FilterTracker) component.filtersPresenterProvider.get();
                filtersFragment.adapter = (OptionAdapter) component.adapterProvider.get();
            }
        }
    }
}
