package app.export;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import application.AppContext;

import app.base3.TraceFragment;

import cards.CardFactory;

import category.CategoryFlyweight;

import app.di.component.UserDataController;

import di.ActivityComponentImpl;
import di.FragmentComponentImpl;
import di.SingletonComponentImpl;

/**
 * Hilt-style base class that wraps the context and injects the export fragment once.
 */
public abstract class ExportFragmentBase extends TraceFragment implements Va.b_2 {
    public Ta.h_2 componentContext;
    public boolean contextInjected;
    public volatile Ta.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        // A second attach is allowed only with the same activity, because the wrapped context is
        // kept from the first attach.
        if (this.componentContext != null && Ta.f_2.c(this.componentContext) != activity) {
            z = false;
        }
        L5.V2_2.d(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflaters get the wrapped context so views resolve through this fragment's component.
        return onGetLayoutInflater.cloneInContext(new Ta.h_2(onGetLayoutInflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking. componentManager is volatile so the unlocked read sees a fully
        // built instance.
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new Ta.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L5.f2.e(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach, null is returned unless the base context was already marked as injected.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new Ta.h_2(super.getContext(), this);
            this.contextInjected = L5.H_2.e(super.getContext());
        }
    }

    public final void injectOnce() {
        // The injected flag ensures both onAttach overloads together inject only once.
        if (!this.injected) {
            this.injected = true;
            ExportDataFragmentInjector injector = (ExportDataFragmentInjector) b();
            ExportDataFragment fragment = (ExportDataFragment) this;
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) injector;
            ExportViewModelFactory factory = new ExportViewModelFactory();
            SingletonComponentImpl singletonComponent = fragmentComponent.singletonComponent;
            factory.data = (UserDataController) singletonComponent.dataControllerProvider.get();
            factory.category = (CategoryFlyweight) singletonComponent.categoryFlyweightProvider.get();
            factory.context = singletonComponent.appContext();
            ActivityComponentImpl activityComponent = fragmentComponent.activityComponent;
            factory.revenue = activityComponent.revenue;
            SingletonComponentImpl activitySingleton = activityComponent.singletonComponent;
            AppContext appContext = activitySingleton.appContext();
            UserDataController userDataController = (UserDataController) activitySingleton.dataControllerProvider.get();
            CategoryFlyweight categoryFlyweight = (CategoryFlyweight) activitySingleton.categoryFlyweightProvider.get();
            // The card factory uses the activity component's singleton dependencies, while the
            // other fields use the fragment component's.
            factory.progressCards = new CardFactory(userDataController, categoryFlyweight, appContext);
            fragment.pendingExport = factory;
        }
    }
}
