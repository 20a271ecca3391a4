package app.speech;

import L5.H_2;
import L5.V2_2;
import L5.a3_2;
import L5.f2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import controller.DataController;

import di.FragmentComponentImpl;
import di.ProvidedService;
import di.SingletonComponentImpl;

import source.DataSource;

import ui.BaseFragment;

import util.ContextHolder;

/**
 * Base fragment that wraps its context and injects dependencies once, on the first attach.
 */
public abstract class BaseHiltFragment extends BaseFragment implements Va.b_2 {
    public Ta.h_2 contextWrapper;
    public boolean contextFixDisabled;
    public volatile Ta.f_2 componentManager;
    public final Object managerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        p0 = true;
        Ta.h_2 wrapper = contextWrapper;
        // A retained fragment re-attached to a different activity fails this check.
        V2_2.d(wrapper == null || Ta.f_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectDependencies();
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        ensureContextWrapper();
        injectDependencies();
    }

    @Override
    public final LayoutInflater R(Bundle bundle) {
        LayoutInflater inflater = super.R(bundle);
        // The inflater is cloned with the wrapping context so inflated views see it.
        return inflater.cloneInContext(new Ta.h_2(inflater, this));
    }

    // Creates the component manager lazily, guarded by double-checked locking.
    @Override
    public final Object b() {
        if (componentManager == null) {
            synchronized (managerLock) {
                if (componentManager == null) {
                    componentManager = new Ta.f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory f() {
        return f2.e(this, super.f());
    }

    @Override
    public final Context s() {
        // With no host context and the fix enabled, returns null instead of building a wrapper
        // around nothing.
        if (super.s() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.s();
            contextWrapper = new Ta.h_2(context, this);
            // The fix flag is read only when the wrapper is first created.
            contextFixDisabled = H_2.e(super.s());
        }
    }

    // Fills the injected fields of VerticalDataFragment from the generated components, once.
    public final void injectDependencies() {
        // The flag guards against the double injection that would otherwise follow both attach
        // callbacks.
        if (!injected) {
            injected = true;
            VerticalDataFragmentInjector injector = (VerticalDataFragmentInjector) b();
            // Casts the fragment to VerticalDataFragment, so any other subclass fails here.
            VerticalDataFragment fragment = (VerticalDataFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            Context context = component.singletonComponent.appContextModule.context;
            a3_2.d(context);
            fragment.contextHolder = new ContextHolder(context);
            SingletonComponentImpl singletonComponent = component.singletonComponent;
            ProvidedService service = (ProvidedService) singletonComponent.serviceProvider.get();
            fragment.dependency = component.activityComponent.dependency;
            DataSource dataSource = singletonComponent.dataSource();
            S1.z_2 host = component.fragment;
            VerticalDataConfig config = ((VerticalDataFragment) host).config;
            a3_2.d(config);
            fragment.controller = new DataController(dataSource, config);
        }
    }
}
