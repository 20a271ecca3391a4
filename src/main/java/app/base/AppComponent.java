package app.base;

import app.delegates.AnalyticsModule;
import app.dispatch.AppContainer;
import app.di.component.UserDataController;
import app.premium.PremiumStateHolder;

import app.about.AboutInjector;
import app.backup.EmptyMarker;
import app.chart2.HiltComponentMarker;
import app.chart2.PlotDialogInjector;
import app.chart2.PlotInjector;
import app.chart2.PlotLegendInjector;
import app.chart2.PlotOptionsInjector;
import app.chart2.PlotPageInjector;
import app.chart2.PlotRangeInjector;
import app.chartview.ChartDialogInjector;
import app.chartview.ChartInjector;
import app.chartview.ChartOptionsInjector;
import app.chartview.ChartPageInjector;
import app.core.ServiceContainer;
import app.export.ExportInjector;
import app.export.ExportOptionsInjector;
import app.filter.FilterInjector;
import app.filter.FilterMarker;
import app.fit.FitInjector;
import app.intelligence.GeneratedComponent;
import app.graph.GraphInjector;
import app.graph.GraphPageInjector;
import app.history.HistoryInjector;
import app.home.Section;
import app.input.InputDateInjector;
import app.input.InputDialogInjector;
import app.input.InputInjector;
import app.input.InputNoteInjector;
import app.input.InputPageInjector;
import app.input.InputTagsInjector;
import app.input.Marker;
import app.inject.InstanceProvider;
import app.main.MainInjector;
import app.plot.PlotStateInjector;
import app.premium.PremiumInjector;
import app.reminders.RemindersInjector;
import app.scope.CachingProvider;
import app.settings.SettingsInjector;
import app.speech.SpeechCallback;
import app.stats.StatsInjector;
import app.tags.TagsInjector;
import app.tutorial.TutorialInjector;
import app.host.HostFragment;

/**
 * Fragment-level component: one object implements every injector interface and holds the providers
 * built by ProviderFactory for a single host fragment.
 */
public final class AppComponent implements PremiumInjector, FragmentInjector,
        MainInjector,
        SettingsInjector,
        FilterInjector,
        FilterMarker,
        FitInjector,
        ChartInjector,
        ChartOptionsInjector,
        ChartPageInjector,
        ChartDialogInjector,
        HistoryInjector,
        GraphInjector,
        GraphPageInjector,
        InputInjector,
        InputPageInjector,
        InputDialogInjector,
        InputNoteInjector,
        InputTagsInjector,
        Marker,
        InputDateInjector,
        SpeechCallback,
        GeneratedComponent,
        PlotInjector,
        PlotPageInjector,
        PlotOptionsInjector,
        HiltComponentMarker,
        PlotRangeInjector,
        PlotLegendInjector,
        PlotDialogInjector,
        Section,
        StatsInjector,
        PlotStateInjector,
        AboutInjector,
        EmptyMarker,
        ExportInjector,
        ExportOptionsInjector,
        RemindersInjector,
        TagsInjector,
        TutorialInjector
{
    public final AppComponentImpl appModule;
    public final ActivityModule activityModule;
    public final HostFragment fragment;
    /**
     * Each provider matches a ProviderFactory index. All but presenterProvider and
     * reminderPresenterProvider are cached, so those two return a new instance on every get().
     */
    public final InstanceProvider adapterProvider;
    public final InstanceProvider filtersPresenterProvider;
    public final ProviderFactory presenterProvider;
    public final InstanceProvider summaryPresenterProvider;
    public final InstanceProvider historyProvider;
    public final InstanceProvider chartAdapterProvider;
    public final InstanceProvider viewModelProvider;
    public final InstanceProvider mediatorProvider;
    public final InstanceProvider pagerAdapterProvider;
    public final ProviderFactory reminderPresenterProvider;
    public final InstanceProvider chartViewModelProvider;

    public AppComponent(AppComponentImpl appModule, ComponentModule componentModule, ActivityModule activityModule, HostFragment fragment) {
        this.appModule = appModule;
        this.activityModule = activityModule;
        this.fragment = fragment;

        // The adapter provider is set up before the filters tracker provider because case 0 reads
        // component.adapterProvider.
        this.adapterProvider = CachingProvider.wrap(new ProviderFactory(appModule, activityModule, this, 1));
        this.filtersPresenterProvider = CachingProvider.wrap(new ProviderFactory(appModule, activityModule, this, 0));
        // Indexes 2 and 9 are kept without caching, so each injection builds its own presenter or
        // view model.
        this.presenterProvider = new ProviderFactory(appModule, activityModule, this, 2);
        this.summaryPresenterProvider = CachingProvider.wrap(new ProviderFactory(appModule, activityModule, this, 3));
        this.historyProvider = CachingProvider.wrap(new ProviderFactory(appModule, activityModule, this, 4));
        this.chartAdapterProvider = CachingProvider.wrap(new ProviderFactory(appModule, activityModule, this, 5));
        this.viewModelProvider = CachingProvider.wrap(new ProviderFactory(appModule, activityModule, this, 6));
        this.mediatorProvider = CachingProvider.wrap(new ProviderFactory(appModule, activityModule, this, 7));
        this.pagerAdapterProvider = CachingProvider.wrap(new ProviderFactory(appModule, activityModule, this, 8));
        this.reminderPresenterProvider = new ProviderFactory(appModule, activityModule, this, 9);
        this.chartViewModelProvider = CachingProvider.wrap(new ProviderFactory(appModule, activityModule, this, 10));
    }

    /**
     * Builds a new container on every call; only the application-level providers it reads from may
     * be shared.
     */
    public final AppContainer newRepository() {
        TipNotification repository = (TipNotification) this.appModule.tipNotificationProvider.get();
        PremiumStateHolder holder = (PremiumStateHolder) this.appModule.premiumStateProvider.get();
        UserDataController dataController = (UserDataController) this.appModule.dataControllerProvider.get();
        AnalyticsModule store = newStore();
        return new AppContainer(repository, holder, dataController, store);
    }

    /**
     * A new AnalyticsModule is built on every call. ProviderFactory case 2 also uses this, so each
     * presenter gets its own.
     */
    public final AnalyticsModule newStore() {
        ServiceContainer container = this.appModule.serviceContainer();
        TipNotification repository = (TipNotification) this.appModule.tipNotificationProvider.get();
        return new AnalyticsModule(container, repository);
    }

}
