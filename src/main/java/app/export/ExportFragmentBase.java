/*
 * Gives the export fragment its dependency-injection context and performs its one-time injection.
 * On attach, the fragment's context is wrapped in a component context, which getContext and the
 * layout inflater then hand out, and the generated component is created lazily under a lock.
 * injectOnce assembles an ExportViewModelFactory from the singleton and activity components and
 * stores it on the ExportDataFragment, so attach has to happen before pendingExport is used.
 */
package app.export;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base3.TraceFragment;

import cards.CardFactory;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import app.di.component.UserDataController;

import app.base.ActivityModule;
import app.base.AppComponent;
import app.base.AppComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class ExportFragmentBase extends TraceFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once by initComponentContext and reused for every later attach.
     */
    public ContextWrapper componentContext;
    /**
     * Set from the get-context-fix flag; when true, getContext keeps returning the wrapper even
     * after super.getContext() becomes null.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked first check in componentManager sees a fully published instance.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injection runs, so neither a second attach nor a failure inside injection ever
     * repeats it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        // Re-attaching to a different activity than the one the cached wrapper was built for fails
        // the state check, since the wrapper would still point at the old activity.
        if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Cloning with the wrapped context makes views inflated by this fragment see the component
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the second check inside the lock stops two threads from each
        // creating a manager.
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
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
        // Before attach, and after detach when the flag is false, this returns null as a plain
        // fragment would.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads super.getContext() again, so this has to run while the fragment is attached.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            AppComponent injector = (AppComponent) generatedComponent();
            // The cast requires the runtime class to be ExportDataFragment; any other subclass
            // throws ClassCastException here.
            ExportDataFragment fragment = (ExportDataFragment) this;
            AppComponent fragmentComponent = injector;
            ExportViewModelFactory factory = new ExportViewModelFactory();
            AppComponentImpl singletonComponent = fragmentComponent.appModule;
            // Context, data and category come from the singleton component held by the fragment
            // component.
            factory.data = (UserDataController) singletonComponent.dataControllerProvider.get();
            factory.category = (CategoryFlyweight) singletonComponent.categoryFlyweightProvider.get();
            factory.context = singletonComponent.context();
            ActivityModule activityComponent = fragmentComponent.activityModule;
            factory.revenue = activityComponent.revenue;
            AppComponentImpl activitySingleton = activityComponent.appModule;
            Context appContext = activitySingleton.context();
            UserDataController userDataController = (UserDataController) activitySingleton.dataControllerProvider.get();
            CategoryFlyweight categoryFlyweight = (CategoryFlyweight) activitySingleton.categoryFlyweightProvider.get();
            // A new CardFactory is built on each injection from the activity component's singleton
            // context, data controller and category flyweight.
            factory.progressCards = new CardFactory(appContext, userDataController, categoryFlyweight);
            fragment.pendingExport = factory;
        }
    }
}
