package app.base;

import androidx.lifecycle.ViewModel;

import app.di.component.UserDataController;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.ralbelix.myheart.input.TagsInputViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * View-model component: Hilt's default view-model factory builds one per view model, and this map
 * creates the app's view models by class name with their dependencies.
 */
public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public final AppComponentImpl appModule;

    public ViewModelComponentImpl(AppComponentImpl appModule) {
        this.appModule = appModule;
    }

    /**
     * The view models this map holds; any other class falls through to the fragment's or activity's
     * own default factory.
     */
    public static Set<String> keySet() {
        return ImmutableSet.of(TagsInputViewModel.class.getName());
    }

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return ImmutableMap.<String, Provider<ViewModel>>of(TagsInputViewModel.class.getName(),
                () -> new TagsInputViewModel((UserDataController) appModule.dataControllerProvider.get()));
    }

    @Override
    public final Map<String, Object> getHiltViewModelAssistedMap() {
        // No view model here takes assisted arguments.
        return Collections.emptyMap();
    }
}
