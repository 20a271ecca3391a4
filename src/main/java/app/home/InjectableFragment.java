package app.home;

import L5.V2_2;
import L5.f2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;

import app.base3.TraceFragment;
import app.di.component.UserDataController;
import app.base.AppComponent;
import app.base.ProviderFactory;
import viewmodel.PressureViewModelFactory;

/**
 * Base fragment that sets up the injection component and injects {@link TipsFragment}.
 */

public abstract class InjectableFragment extends TraceFragment implements Va.b_2 {
    /**
     * Lock for the double-checked creation of the component in b().
     */
    public final Object componentLock = new Object();

    /**
     * Volatile so that other threads see a fully built component once the null check passes.
     */
    public volatile Ta.f_2 generatedComponent;
    public Ta.h_2 componentManager;

    public boolean hiltInjected;
    /**
     * Guards injection so it runs only once even though both attach paths call it.
     */
    public boolean fragmentInjected = false;

    @Override
    public final void J(Activity activity) {
        this.p0 = true;
        Ta.h_2 wrapper = componentManager;
        // The fragment must not be reattached to a different activity while it keeps its old
        // component manager.
        V2_2.d(wrapper == null || Ta.f_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater R(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.R(savedInstanceState);
        return localInflater.cloneInContext(new Ta.h_2(localInflater, this));
    }

    @Override
    public final Object b() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new Ta.f_2(this);
                }
            }
        }
        return generatedComponent.b();
    }

    @Override
    public final p0_2 f() {
        return f2.e(this, super.f());
    }

    @Override
    public final Context s() {
        // Returns null before the fragment is attached, unless it was already marked injected.
        if (super.s() == null && !hiltInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    /**
     * Dependency injection.
     */
    public final void injectIfNeeded() {
        if (!fragmentInjected) {
            fragmentInjected = true;
            AppComponent injectableFragment;
            // Assumes b() returns a component of type AppComponent; a different component type
            // throws ClassCastException.
            injectableFragment = (AppComponent) ((BillingViewModel) b());
            TipsFragment injectRootFragment = (TipsFragment) this;
            // The controller is fetched here but not used in this method.
            UserDataController controller = (UserDataController) injectableFragment.appModule.dataControllerProvider.get();
            ProviderFactory reminderPresenterProvider = injectableFragment.reminderPresenterProvider;
            injectRootFragment.binding = new PressureViewModelFactory(reminderPresenterProvider);
            S1.z_2 fragment = injectableFragment.fragment;
            cc.k_2.f(fragment, "fragment");
            TipsFragment injectRootFragment2 = (TipsFragment) fragment;
            // The fragment from the component is passed as every callback of the adapter.
            injectRootFragment.adapter = new TipsAdapter(injectRootFragment2,
                    injectRootFragment2, injectRootFragment2,
                    injectRootFragment2, injectRootFragment2);
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.s();
            this.componentManager = new Ta.h_2(context, this);
            // Evaluated once, when the manager is first created.
            this.hiltInjected = L5.H_2.e(super.s());
        }
    }
}
