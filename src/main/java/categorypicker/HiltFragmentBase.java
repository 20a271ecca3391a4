/*
 * Sets up a fragment that takes its dependencies from a generated component. Either attach
 * overload builds one wrapped context through ensureContext and then runs inject, which fills the
 * fragment's fields once per instance. The component manager behind generatedComponent is created
 * lazily under componentLock and reused afterwards. inject casts this to HistoryFragment, so the
 * base only works for that subclass.
 */
package categorypicker;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import app.base.ActivityModule;
import app.base.AppComponent;
import app.base.AppComponentImpl;

import app.base3.TraceFragment;

import app.cards.CardFactory;

import app.di.component.UserDataController;

import app.filter3.MainNavigator;

import app.home.ItemsFactory;

import app.presenter.ErasePresenter;

public abstract class HiltFragmentBase extends TraceFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean hiltInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the field writes so that a second attach cannot run them again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper from an earlier attach must come from this same activity; a retained fragment
        // reattached elsewhere fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    /**
     * Not final, unlike the Activity overload, so a subclass may override it, but an override that
     * skips super loses both ensureContext and inject.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterR = super.onGetLayoutInflater(bundle);
        return layoutInflaterR.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterR, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field, so exactly one manager is built even if
        // two threads race.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and hiltInjected is false; otherwise the
        // wrapper built once by ensureContext.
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

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            HostComponent hostComponent = (HostComponent) generatedComponent();
            // The cast requires the instance to be a HistoryFragment; any other subclass throws
            // ClassCastException on first attach.
            HistoryFragment homeFragment = (HistoryFragment) this;
            AppComponent appComponent = (AppComponent) hostComponent;
            AppComponentImpl appComponentImpl = appComponent.appModule;
            homeFragment.navigator = (MainNavigator) appComponent.historyProvider.get();
            homeFragment.userData = (UserDataController) appComponentImpl.dataControllerProvider.get();
            ActivityModule activityModule = appComponent.activityModule;
            homeFragment.itemsFactory = (ItemsFactory) activityModule.itemsFactoryProvider.get();
            // A separate get call feeds the erase presenter, and another one below feeds the card
            // factory, rather than reusing userData.
            UserDataController userDataController = (UserDataController) appComponentImpl.dataControllerProvider.get();
            // This provider is stored as the factory's second part and is also the source read
            // lazily for its third part.
            Provider dataProvider = activityModule.dataProvider;
            homeFragment.erasePresenter = new ErasePresenter(userDataController);
            UserDataController userDataController2 = (UserDataController) appComponentImpl.dataControllerProvider.get();
            // Both checks throw if their value is null, so the factory is never built with a
            // missing part.
            Intrinsics.checkNotNullParameter(userDataController2, "data");
            Intrinsics.checkNotNullParameter(dataProvider, "provider");
            CardFactory cardFactory = new CardFactory();
            cardFactory.first = userDataController2;
            cardFactory.second = dataProvider;
            // The card factory's third part, the billing manager, is taken from the provider on
            // first use.
            cardFactory.third = LazyKt.lazy(() -> dataProvider.get());
            homeFragment.cardFactory = cardFactory;
        }
    }
}
