package app.fit;

import L5.V2_2;
import L5.f2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base3.TraceFragment;

/**
 * Hilt fragment base: builds the component context lazily and injects at most once.
 */
public abstract class HiltFragmentBase extends TraceFragment implements Va.b_2 {
    public volatile Ta.f_2 componentManager;

    public boolean injected;

    public final Object componentLock = new Object();

    @Override
    public final void J(Activity activity) {
        p0 = true;
        Ta.h_2 componentContextWrapper = componentContext;
        // Attaching to a different activity with an existing wrapper fails, because a retained
        // fragment would hold a stale context.
        V2_2.d(componentContextWrapper == null || Ta.f_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag guards injection, so repeated attach calls inject only once.
        if (!injectedFlag) {
            injectedFlag = true;
            GoogleHealthFragmentInjector component = (GoogleHealthFragmentInjector) b();
            GoogleHealthFragment plugin = (GoogleHealthFragment) this;
            component.getClass();
        }
    }


    @Override
    public final void K(Context context) {
        super.K(context);
        ensureComponentManager();
        if (!injectedFlag) {
            injectedFlag = true;
            GoogleHealthFragmentInjector component = (GoogleHealthFragmentInjector) b();
            GoogleHealthFragment plugin = (GoogleHealthFragment) this;
            component.getClass();
        }

    }


    @Override
    public final LayoutInflater R(Bundle savedInstanceState) {
        LayoutInflater base = super.R(savedInstanceState);
        // The inflater is wrapped so that views inflated here see the component context.
        return base.cloneInContext(new Ta.h_2(base, this));
    }


    @Override
    public final Object b() {
        // Double-checked locking; the volatile field makes the created manager visible to other
        // threads.
        if (componentManager == null)
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = new Ta.f_2(this);
            }
        return componentManager.b();
    }

    @Override
    public final androidx.lifecycle.p0_2 f() {
        return f2.e(this, super.f());
    }


    @Override
    public final Context s() {
        // Returns null before attach, unless injection already happened.
        if (super.s() == null && !injected)
            return null;
        ensureComponentManager();
        return componentContext;
    }

    public Ta.h_2 componentContext;
    public boolean injectedFlag = false;

    public final void ensureComponentManager() {
        if (componentContext == null) {
            componentContext = new Ta.h_2(super.s(), this);
            injected = L5.H_2.e(super.s());
        }
    }


}
