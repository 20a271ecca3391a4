/*
 * Holds the dependencies scoped to one fragment and hands them to the fragment's injection points
 * through the interfaces it implements. The constructor builds one ProviderFactory per dependency
 * index. Each one holds the application module, the activity module and this component, so a
 * dependency can reach app-wide providers, the hosting activity and the fragment itself. Nothing
 * is built in the constructor: each object is created on the first get of its provider, and the
 * factories read this component's fields only at that point.
 */
package app.base;

import app.delegates.AnalyticsModule;
import app.dispatch.AppContainer;
import app.di.component.UserDataController;
import app.premium.PremiumStateHolder;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.backup.EmptyMarker;
import app.chart2.CategoryPlotComponent;
import app.chart2.GraphPlotComponent;
import app.chart2.HiltComponentMarker;
import app.chart2.GraphComponent;
import app.chart2.HiltPlotComponent;
import app.chart2.PieChartComponent;
import app.chart2.PlotComponent;
import app.filter.FilterMarker;
import app.home.Section;
import app.input.Marker;
import app.speech.SpeechCallback;

import categorypicker.HostComponent;
import categorypicker.ListDelegate;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppComponent implements FragmentComponent, GeneratedComponent,
        HostComponent,
        ListDelegate,
        FilterMarker,
        Marker,
        SpeechCallback,
        HiltComponentMarker,
        PieChartComponent,
        HiltPlotComponent,
        GraphComponent,
        PlotComponent,
        CategoryPlotComponent,
        GraphPlotComponent,
        Section,
        EmptyMarker,
        DefaultViewModelFactories.FragmentEntryPoint
{
    /**
     * Application-level module whose remote config, premium state and data controller providers
     * supply the shared objects used by the helper methods below and by ProviderFactory.
     */
    public final AppComponentImpl appModule;
    public final ActivityModule activityModule;
    /**
     * The fragment this component serves; several ProviderFactory branches cast it to
     * screen-specific types, so only a fragment implementing those types can request them.
     */
    public final Fragment fragment;
    /**
     * A provider wrapped by DoubleCheck.provider builds its object on the first get and returns
     * that same instance for the life of this component.
     */
    public final Provider adapterProvider;
    public final Provider filtersPresenterProvider;
    /**
     * Left unwrapped, so every get runs ProviderFactory index 2 again and returns a new
     * FilterViewModel with a new AnalyticsModule.
     */
    public final ProviderFactory presenterProvider;
    public final Provider summaryPresenterProvider;
    public final Provider historyProvider;
    public final Provider chartAdapterProvider;
    public final Provider viewModelProvider;
    public final Provider mediatorProvider;
    public final Provider pagerAdapterProvider;
    /**
     * Also unwrapped, so each get builds a new MainViewModel through index 9.
     */
    public final ProviderFactory reminderPresenterProvider;
    public final Provider chartViewModelProvider;

    public AppComponent(AppComponentImpl appModule, ComponentModule componentModule, ActivityModule activityModule, Fragment fragment) {
        this.appModule = appModule;
        this.activityModule = activityModule;
        this.fragment = fragment;

        // The index selects the branch in ProviderFactory.get. The filters presenter (0) fetches
        // the adapter (1) through adapterProvider, and because both are cached they share one
        // OptionAdapter.
        this.adapterProvider = DoubleCheck.provider(new ProviderFactory(appModule, activityModule, this, 1));
        this.filtersPresenterProvider = DoubleCheck.provider(new ProviderFactory(appModule, activityModule, this, 0));
        this.presenterProvider = new ProviderFactory(appModule, activityModule, this, 2);
        this.summaryPresenterProvider = DoubleCheck.provider(new ProviderFactory(appModule, activityModule, this, 3));
        this.historyProvider = DoubleCheck.provider(new ProviderFactory(appModule, activityModule, this, 4));
        this.chartAdapterProvider = DoubleCheck.provider(new ProviderFactory(appModule, activityModule, this, 5));
        this.viewModelProvider = DoubleCheck.provider(new ProviderFactory(appModule, activityModule, this, 6));
        this.mediatorProvider = DoubleCheck.provider(new ProviderFactory(appModule, activityModule, this, 7));
        this.pagerAdapterProvider = DoubleCheck.provider(new ProviderFactory(appModule, activityModule, this, 8));
        this.reminderPresenterProvider = new ProviderFactory(appModule, activityModule, this, 9);
        this.chartViewModelProvider = DoubleCheck.provider(new ProviderFactory(appModule, activityModule, this, 10));
    }

    /**
     * Combines the application module's remote config, premium state and data controller with a
     * fresh AnalyticsModule from newStore, so each call yields a new AppContainer.
     */
    public final AppContainer newRepository() {
        CalmPresenterFactory repository = (CalmPresenterFactory) this.appModule.remoteConfigProvider.get();
        PremiumStateHolder holder = (PremiumStateHolder) this.appModule.premiumStateProvider.get();
        UserDataController dataController = (UserDataController) this.appModule.dataControllerProvider.get();
        AnalyticsModule store = newStore();
        return new AppContainer(repository, holder, dataController, store);
    }

    /**
     * Not cached: each call returns a new AnalyticsModule over the application context and the
     * remote config object.
     */
    public final AnalyticsModule newStore() {
        Context container = this.appModule.context();
        CalmPresenterFactory repository = (CalmPresenterFactory) this.appModule.remoteConfigProvider.get();
        return new AnalyticsModule(container, repository);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments build their view models through the activity's factory.
        return activityModule.getHiltInternalFactoryFactory();
    }
}
