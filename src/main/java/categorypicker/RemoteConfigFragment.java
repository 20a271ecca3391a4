/*
 * Follows the same attach and component pattern as HiltGenericFragment, but inject fills a
 * RemoteConfigHost. It sets two UserDataController fields and a ChartPresenter, then builds a
 * CardFactory from the remote config object, a further data controller and a freshly created
 * analytics store. Injection runs once per instance, on whichever attach hook runs first.
 */
package categorypicker;

import L5.H_2;
import L5.V2_2;
import L5.f2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;

import app.delegates.AnalyticsModule;

import app.base.AppComponent;
import app.base.AppComponentImpl;
import app.base.CalmPresenterFactory;

import app.cards.CardFactory;

import app.chart.ChartPresenter;

import app.di.component.UserDataController;

public abstract class RemoteConfigFragment<T> extends AdsHolder<T> implements Va.b_2 {
    public Ta.h_2 componentContext;
    public boolean hiltInjected;
    public volatile Ta.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = new Ta.h_2(super.s(), this);
            this.hiltInjected = H_2.e(super.s());
        }
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            GeneratedComponentHolder generatedComponentHolder = (GeneratedComponentHolder) b();
            // The cast requires this instance to be a RemoteConfigHost.
            RemoteConfigHost remoteConfigHost = (RemoteConfigHost) this;
            AppComponent appComponent = (AppComponent) generatedComponentHolder;
            AppComponentImpl appComponentImpl = appComponent.appModule;
            remoteConfigHost.userData = (UserDataController) appComponentImpl.dataControllerProvider.get();
            remoteConfigHost.dataController = (UserDataController) appComponentImpl.dataControllerProvider.get();
            remoteConfigHost.chartPresenter = (ChartPresenter) appComponent.chartAdapterProvider.get();
            // initialize runs on the app module at each first injection, before
            // remoteConfigProvider is read; keep it ahead of that read.
            appComponentImpl.initialize();
            CalmPresenterFactory calmPresenterFactory = (CalmPresenterFactory) appComponentImpl.remoteConfigProvider.get();
            UserDataController userDataController = (UserDataController) appComponentImpl.dataControllerProvider.get();
            // newStore is called per injection, so each fragment's factory holds the store
            // returned by its own call.
            AnalyticsModule analyticsModuleNewStore = appComponent.newStore();
            cc.k_2.f(calmPresenterFactory, "remoteConfigController");
            cc.k_2.f(userDataController, "data");
            // Parts here are, in order, the remote config object, the data controller and the
            // store, which differs from the order used in HiltFragmentBase.
            CardFactory cardFactory = new CardFactory();
            cardFactory.first = calmPresenterFactory;
            cardFactory.second = userDataController;
            cardFactory.third = analyticsModuleNewStore;
            remoteConfigHost.cardFactory = cardFactory;
        }
    }

    @Override
    public final void J(Activity activity) {
        this.p0 = true;
        Ta.h_2 contextWrapper = this.componentContext;
        V2_2.d(contextWrapper == null || Ta.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    /**
     * Left non-final so subclasses can extend it; an override that skips super loses both
     * ensureContext and inject.
     */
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

    @Override
    public final Object b() {
        // Double-checked locking ensures only one manager is built.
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

    @Override
    public final Context s() {
        // Returns null only when the superclass value is null and hiltInjected is false.
        if (super.s() == null && !this.hiltInjected) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }
}
