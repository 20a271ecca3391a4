/*
 * Uses the same attach-time pattern for a generic AdsHolder subclass. The Activity and Context
 * attach hooks, J and K, build one context wrapper and then call inject, and b lazily creates one
 * component manager under componentLock and returns its component. inject casts this to
 * ContextHolder and sets its userData and dataController, each from its own provider call, once
 * per instance.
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

import app.base.AppComponent;
import app.base.AppComponentImpl;

import app.di.component.UserDataController;

public abstract class HiltGenericFragment<T> extends AdsHolder<T> implements Va.b_2 {
    public Ta.h_2 componentContext;
    public boolean hiltInjected;
    public volatile Ta.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContext() {
        if (this.componentContext == null) {
            // Built once from the superclass context; hiltInjected is computed at the same moment
            // and never recomputed.
            this.componentContext = new Ta.h_2(super.s(), this);
            this.hiltInjected = H_2.e(super.s());
        }
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ComponentHolder componentHolder = (ComponentHolder) b();
            // The cast requires the instance to be a ContextHolder, or a ClassCastException is
            // thrown on first attach.
            ContextHolder contextHolder = (ContextHolder) this;
            AppComponentImpl appComponentImpl = ((AppComponent) componentHolder).appModule;
            contextHolder.userData = (UserDataController) appComponentImpl.dataControllerProvider.get();
            contextHolder.dataController = (UserDataController) appComponentImpl.dataControllerProvider.get();
        }
    }

    @Override
    public final void J(Activity activity) {
        this.p0 = true;
        Ta.h_2 contextWrapper = this.componentContext;
        // Any wrapper from an earlier attach is checked against this activity, with the message
        // about retained fragments.
        V2_2.d(contextWrapper == null || Ta.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        ensureContext();
        inject();
    }

    @Override
    public final LayoutInflater R(Bundle bundle) {
        LayoutInflater layoutInflaterR = super.R(bundle);
        // Inflation goes through a clone bound to a new wrapper of this fragment.
        return layoutInflaterR.cloneInContext(new Ta.h_2(layoutInflaterR, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking on the volatile field ensures only one manager is created.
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
        // Returns null only when the superclass value is null and hiltInjected is false; otherwise
        // the wrapper from ensureContext.
        if (super.s() == null && !this.hiltInjected) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }
}
