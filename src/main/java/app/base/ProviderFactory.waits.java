package app.base;

// Left out of the build (excluded-sources.txt): the app's cases cut from ProviderFactory, verbatim from the first
// commit (the class keeps a commented copy at each cut): case
// 9's health sync session (waits for app/fit/StyledHolder) and case 10 (the more-apps list holder: waits for
// AppPlotHandler). Restore a case in
// ProviderFactory.java when what it waits for compiles, and delete it here.

import app.fit.HealthRecordSyncRepository;
import app.fit.StyledHolder;
import app.chart2.AppPlotHandler;
import app.binding.DescriptionInputBinding;
import app.graph.CallbackAdapter;
import app.observers.ConsumerPair;
import app.operators.StreamSource;
import app.operators.TransformedStream;
import app.plot.ChartDataHolder;
import app.reactive.Stream;
import app.reactive.WorkScheduler;
import app.scheduling.SchedulerPool;

public final class ProviderFactory implements Provider {
    public final Object get() {
        // index picks which object this provider builds, and each case builds a new one on every
        // get call.
        switch (index) {
            case 9: {
                // The Fit helper's dependencies come from the application component reached
                // through this fragment component.
                AppComponentImpl userManager = component.appModule;
                UserManager manager = (UserManager) userManager.userManagerProvider.get();
                AppPreferencesProvider preferences2 = userManager.appPreferences();
                HealthRecordSyncRepository repository = userManager.healthRecordSyncRepository();
                // A new Fit helper is built on each call from the user manager, the app
                // preferences and the health sync repository.
                StyledHolder googleFitManager = new StyledHolder(manager, preferences2, repository);
                return new MainViewModel(container, itemsFactory, tipNotification, dataController, preferences, googleFitManager);
            }
            case 10: {
                ServiceContainer container = appModule.serviceContainer();
                DescriptionInputBinding binding = appModule.descriptionInputBinding();
                ChartDataHolder holder = new ChartDataHolder();
                // A fresh LiveData is set before any subscription, so handlers always find a
                // target even if an event arrives quickly.
                holder.liveData = new MutableLiveData();
                // The holder is filled asynchronously from the notification events.
                StreamSource events = ((TipNotification) binding.notification).events;
                TaskDispatcher taskDispatcher = new TaskDispatcher(12, binding);
                // Throws NullPointerException here when events is null, instead of failing later
                // inside the stream.
                events.getClass();
                // The dispatcher reaches the handlers only through this transformed stream.
                Stream observable = new TransformedStream(events, taskDispatcher, 1);
                WorkScheduler computationScheduler = SchedulerPool.computation;
                // Subscription and delivery both run on the computation pool, so the handlers run
                // off the main thread; code reading the holder has to allow for that.
                Stream observable2 = observable.runOn(computationScheduler).deliverOn(computationScheduler);
                // The plot handler and the callback adapter both work on the holder created above,
                // and so on its one LiveData.
                AppPlotHandler appPlotHandler = new AppPlotHandler(holder, 7, container);
                CallbackAdapter callbackAdapter = new CallbackAdapter(19, holder);
                // The subscription is never disposed in this method, so it lives as long as the
                // event source keeps emitting.
                observable2.subscribe(new ConsumerPair(appPlotHandler, 1, callbackAdapter));
                // The holder is returned right away and starts empty until the first event has
                // been processed.
                return holder;
            }
        }
    }
}
