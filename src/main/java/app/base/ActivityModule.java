package app.base;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;


import com.google.android.gms.internal.auth.NavigationController;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;

/**
 * Activity component: injects the hosting activity, holds the activity-scoped providers and builds
 * one fragment component per injected fragment.
 */
public final class ActivityModule implements ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint {
    public final AppComponentImpl appModule;
    public final ComponentModule componentModule;
    public final Activity activity;
    // The activity-scoped navigator (mediatorProvider over PaywallController) and
    // injectMyHeartActivity wait for PaywallController and MyHeartActivity to compile.

    public ActivityModule(AppComponentImpl appModule, ComponentModule componentModule, Activity activity) {
        this.appModule = appModule;
        this.componentModule = componentModule;
        this.activity = activity;
    }

    public final NavigationController navigationController() {
        return new NavigationController((Application) appModule.context());
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // No view model of this app is built through Hilt's map, so the key set is empty and every
        // view model falls through to the default factory.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                Collections.<String>emptySet(), (ViewModelComponentBuilder) null);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        final ActivityModule activityModule = this;
        return new FragmentComponentBuilder() {
            public Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public AppComponent build() {
                return new AppComponent(activityModule.appModule, activityModule.componentModule, activityModule, fragment);
            }
        };
    }
}
