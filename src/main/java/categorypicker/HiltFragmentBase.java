package categorypicker;

import L5.H_2;
import L5.V2_2;
import L5.f2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;

import app.base.ActivityModule;
import app.base.AppComponent;
import app.base.AppComponentImpl;
import app.base.DataProvider;

import app.base3.TraceFragment;

import app.cards.CardFactory;

import app.di.component.UserDataController;

import app.filter3.MainNavigator;

import app.home.ItemsFactory;

import app.lambdas.LazyInitializer;

import app.presenter.ErasePresenter;

/**
 * Base for HomeFragment only: inject casts this to HomeFragment, so any other subclass fails at
 * its first attach.
 */
public abstract class HiltFragmentBase extends TraceFragment implements Va.b_2 {
    public Ta.h_2 componentContext;
    public boolean hiltInjected;
    public volatile Ta.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Both attach paths run ensureContext and inject; the injected flag makes the second call a
     * no-op.
     */
    @Override
    public final void J(Activity activity) {
        this.p0 = true;
        Ta.h_2 contextWrapper = this.componentContext;
        V2_2.d(contextWrapper == null || Ta.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void K(Context context) {
        super.K(context);
        ensureContext();
        inject();
    }

    @Override
    public final LayoutInflater R(Bundle bundle) {
        LayoutInflater layoutInflaterR = super.R(bundle);
        return layoutInflaterR.cloneInContext(new Ta.h_2(layoutInflaterR, this));
    }

    /**
     * Lazily builds the component manager under a lock; volatile keeps the double-checked read
     * visible across threads.
     */
    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new Ta.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final p0_2 f() {
        return f2.e(this, super.f());
    }

    /**
     * Gives null before attach unless already injected, else the wrapping context.
     */
    @Override
    public final Context s() {
        if (super.s() == null && !this.hiltInjected) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    public final void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = new Ta.h_2(super.s(), this);
            this.hiltInjected = H_2.e(super.s());
        }
    }

    /**
     * Runs once per instance and fills HomeFragment's navigator, user data, items factory, erase
     * presenter and card factory.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            HostComponent hostComponent = (HostComponent) b();
            HomeFragment homeFragment = (HomeFragment) this;
            AppComponent appComponent = (AppComponent) hostComponent;
            AppComponentImpl appComponentImpl = appComponent.appModule;
            homeFragment.navigator = (MainNavigator) appComponent.historyProvider.get();
            homeFragment.userData = (UserDataController) appComponentImpl.userDataProvider.get();
            ActivityModule activityModule = appComponent.activityModule;
            homeFragment.itemsFactory = (ItemsFactory) activityModule.itemsFactoryProvider.get();
            // The provider is read several times; whether each call gives the same instance
            // depends on its scope.
            UserDataController userDataController = (UserDataController) appComponentImpl.userDataProvider.get();
            DataProvider dataProvider = activityModule.dataProvider;
            homeFragment.erasePresenter = new ErasePresenter(userDataController);
            UserDataController userDataController2 = (UserDataController) appComponentImpl.userDataProvider.get();
            cc.k_2.f(userDataController2, "data");
            cc.k_2.f(dataProvider, "provider");
            CardFactory cardFactory = new CardFactory();
            cardFactory.first = userDataController2;
            cardFactory.second = dataProvider;
            // The card factory's third part is built lazily from the factory itself, so first and
            // second must be set before it is first used.
            cardFactory.third = i3.v_2.c(new LazyInitializer(20, cardFactory));
            homeFragment.cardFactory = cardFactory;
        }
    }
}
