/*
 * Supplies four view models, by class name, to Hilt's view-model factory. keys() and
 * getHiltViewModelMap() list the same four class names. Each map entry is a provider that, when
 * asked, pulls shared dependencies from the application component and constructs a new view model.
 * The nested Builder collects the saved-state handle and lifecycle from Hilt, then builds a
 * component tied to the application and activity-retained components.
 */
package app.base;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import app.backup.BackupState;
import app.di.component.UserDataController;
import app.report.ReportState;

import cards.CardFactory;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.fit.GoogleHealthViewModel;
import com.ralbelix.myheart.input.TagsInputViewModel;
import com.ralbelix.myheart.intelligence.IntelligenceFragmentViewModel;
import com.ralbelix.myheart.intelligence.StyledHolder;
import com.ralbelix.myheart.sync.BackupViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import health.HealthDataSource;

import javax.inject.Provider;

import providers.PremiumProvider;
import providers.RatingStateProvider;

import summary.SummaryRangeProvider;

/**
 * View-model component: one per view model Hilt's factory builds; its map names, by class name,
 * the view models it provides.
 */
public final class ViewModelModule implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public final AppComponentImpl appModule;
    public final ComponentModule componentModule;
    public final SavedStateHandle savedStateHandle;
    public final Provider intelligenceFragmentViewModelProvider;

    public ViewModelModule(AppComponentImpl appModule, ComponentModule componentModule, SavedStateHandle savedStateHandle) {
        this.appModule = appModule;
        this.componentModule = componentModule;
        this.savedStateHandle = savedStateHandle;
        // The provider calls back into intelligenceFragmentViewModel() on every get(). Each
        // request therefore yields a new view model with new per-call helpers, not a cached one.
        this.intelligenceFragmentViewModelProvider = new Provider() {
            @Override
            public Object get() {
                return intelligenceFragmentViewModel();
            }
        };
    }

    /**
     * The class names of the view models built here; the activity's factory asks this component
     * only for these.
     */
    public static Set<String> keys() {
        return ImmutableSet.of("com.ralbelix.myheart.intelligence.IntelligenceFragmentViewModel",
                "com.ralbelix.myheart.input.TagsInputViewModel",
                "com.ralbelix.myheart.sync.BackupViewModel",
                "com.ralbelix.myheart.fit.GoogleHealthViewModel");
    }

    /**
     * The stats screen's view model; the summary period provider is shared by the view model and
     * its summary factory.
     */
    public final IntelligenceFragmentViewModel intelligenceFragmentViewModel() {
        // The cast (Application) context throws ClassCastException unless context() returns the
        // Application itself. The same holds for the map's BackupViewModel and
        // GoogleHealthViewModel entries, and GoogleHealthViewModel further needs a
        // MyHeartApplication.
        Context context = appModule.context();
        UserDataController data = (UserDataController) appModule.dataControllerProvider.get();
        CategoryFlyweight categories = (CategoryFlyweight) appModule.categoryFlyweightProvider.get();
        // The provider reads the default shared preferences. CardFactory, StyledHolder,
        // RatingStateProvider and PremiumProvider are all created anew for each view model.
        SummaryRangeProvider summaryRangeProvider = new SummaryRangeProvider(PreferenceManager.getDefaultSharedPreferences(context));
        return new IntelligenceFragmentViewModel(data, categories, (Application) context,
                new ReportState(context, categories, data, summaryRangeProvider),
                new CardFactory(context, data, categories),
                new StyledHolder(context, data),
                new RatingStateProvider(context),
                summaryRangeProvider,
                data.getMeasurementQuery(),
                new PremiumProvider());
    }

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The map is rebuilt on each call, and its keys must match keys() exactly, because the
        // factory looks entries up by fully qualified class name. The TagsInput, Backup and
        // GoogleHealth entries are lambdas. They read the controller, backup state or health sync
        // only when invoked, so each get() uses the providers' current objects and builds a new
        // view model.
        return ImmutableMap.<String, Provider<ViewModel>>of(
                "com.ralbelix.myheart.intelligence.IntelligenceFragmentViewModel",
                (Provider<ViewModel>) intelligenceFragmentViewModelProvider,
                "com.ralbelix.myheart.input.TagsInputViewModel",
                () -> new TagsInputViewModel((UserDataController) appModule.dataControllerProvider.get()),
                "com.ralbelix.myheart.sync.BackupViewModel",
                () -> new BackupViewModel((Application) appModule.context(), (BackupState) appModule.backupState.get()),
                "com.ralbelix.myheart.fit.GoogleHealthViewModel",
                () -> new GoogleHealthViewModel((Application) appModule.context(), new HealthDataSource(((MyHeartApplication) appModule.context()).healthSync)));
    }

    @Override
    public final Map<String, Object> getHiltViewModelAssistedMap() {
        // No view model here uses assisted injection, so the assisted map stays empty.
        return Collections.emptyMap();
    }

    /**
     * Builds a view-model component for each view model Hilt's factory creates.
     */
    public static final class Builder implements ViewModelComponentBuilder {
        public final AppComponentImpl appModule;
        public final ComponentModule componentModule;
        public SavedStateHandle savedStateHandle;

        public Builder(AppComponentImpl appModule, ComponentModule componentModule) {
            this.appModule = appModule;
            this.componentModule = componentModule;
        }

        @Override
        public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            // The lifecycle is accepted to satisfy the builder contract and then dropped; nothing
            // here registers with it.
            return this;
        }

        @Override
        public final ViewModelModule build() {
            // savedStateHandle is null if the factory builds without calling savedStateHandle().
            // None of the providers above reads it.
            return new ViewModelModule(appModule, componentModule, savedStateHandle);
        }
    }
}
