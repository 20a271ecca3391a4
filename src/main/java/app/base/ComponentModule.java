/*
 * Holds what one activity-retained scope shares: the application component, the saved-state holder
 * and a single retained lifecycle. The lifecycle is created on first request and the same object
 * is returned after that. The builder it hands out turns an activity into an ActivityModule wired
 * to both this component and the application component.
 */
package app.base;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Activity-retained component: lives across configuration changes of one activity and builds the
 * activity components.
 */
public final class ComponentModule implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final AppComponentImpl appModule;
    public final SavedStateHandleHolder savedStateHandleHolder;
    public final Provider lifecycleProvider;

    public ComponentModule(AppComponentImpl appModule, SavedStateHandleHolder savedStateHandleHolder) {
        this.appModule = appModule;
        this.savedStateHandleHolder = savedStateHandleHolder;
        // DoubleCheck wraps the factory's provider so the lifecycle is built at most once per
        // ComponentModule, even when several threads request it.
        this.lifecycleProvider = DoubleCheck.provider(
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Captured so the anonymous builder can reach this component's fields from build().
        final ComponentModule componentModule = this;
        // Each call returns a new builder. activity() must run before build(), or the
        // ActivityModule is created with a null activity.
        return new ActivityComponentBuilder() {
            public Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityModule build() {
                return new ActivityModule(componentModule.appModule, componentModule, activity);
            }
        };
    }
}
