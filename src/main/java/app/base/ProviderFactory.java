package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.filter3.SavedTimeWatcher;
import androidx.appcompat.app.AppCompatActivity;
import app.filter3.TimeWatcher;
import app.di.component.UserDataController;
import app.measurement.Measurement;
import app.measurement.query.UserManager;
import app.myheart.worker.TaskDispatcher;

import com.google.android.gms.internal.auth.NavigationController;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import java.util.Calendar;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import javax.inject.Provider;
import app.adapter.ListAdapter;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

import app.filter3.FilterTracker;
import app.userlist.OptionAdapter;
import app.filter.FiltersFragment;
import app.delegates.AnalyticsModule;
import app.dispatch.TaggedDispatcher;
import app.filter.FilterViewModel;
import app.filter3.DiagnosisPanel;
import app.filter3.MainNavigator;
import adapter.ItemList;
import app.userlist.UserAdapter;
import categorypicker.UsersManagerFragment;
import com.ralbelix.myheart.input.ItemEditActivity;
import app.input.InputPagerAdapter;
import app.input.NavigationFragment;
import app.fit.HealthRecordSyncRepository;
// cut: waits for StyledHolder (excluded-sources.txt; case 9's health sync session); restore when it compiles
// import app.fit.StyledHolder;
import app.home.ItemsFactory;
import app.home.MainViewModel;
import app.preferences.AppPreferencesProvider;
// cut: waits for AppPlotHandler (excluded-sources.txt; case 10); restore when it compiles
// import app.chart2.AppPlotHandler;
// import app.binding.DescriptionInputBinding;
// import app.graph.CallbackAdapter;
// import app.observers.ConsumerPair;
// import app.operators.StreamSource;
// import app.operators.TransformedStream;
// import app.plot.ChartDataHolder;
// import app.reactive.Stream;
// import app.reactive.WorkScheduler;
// import app.scheduling.SchedulerPool;

/**
 * Creates the dependency selected by {@code index} for a fragment component.
 */
public final class ProviderFactory implements Provider {

    /**
     * Dependencies shared by every case: application-wide providers, the activity this component
     * belongs to, and the fragment component that owns this factory.
     */
    public final AppComponentImpl appModule;
    public final ActivityModule activityModule;
    public final AppComponent component;
    /**
     * Chooses the switch case that get() builds; it is fixed at construction, so one instance
     * always yields one kind of object.
     */
    public final int index;

    public ProviderFactory(AppComponentImpl appModule, ActivityModule activityModule, AppComponent component, int index) {
        this.appModule = appModule;
        this.activityModule = activityModule;
        this.component = component;
        this.index = index;
    }

    /**
     * Builds a new object on every call; any reuse comes from the CachingProvider wrapping applied
     * by AppComponent. An index outside 0 to 10 throws AssertionError.
     */
    @Override
    public final Object get() {
        final ActivityModule activityModule = this.activityModule;
        final AppComponent component = this.component;
        final AppComponentImpl appModule = this.appModule;

        switch (index) {
            case 0: {
                UserDataController dataController = (UserDataController) appModule.dataControllerProvider.get();
                Activity activity = activityModule.activity;
                // Going through component.adapterProvider means this tracker is given the same
                // cached adapter that case 1 builds, not a second copy.
                OptionAdapter adapter = (OptionAdapter) component.adapterProvider.get();
                Intrinsics.checkNotNullParameter(activity, "filtersActivity");
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                return new FilterTracker(activity, adapter, dataController);
            }
            case 1: {
                Activity activity = activityModule.activity;
                Fragment fragment = component.fragment;
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(fragment, "advancedFiltersFragment");
                // The single fragment is passed twice under two interface types, so the host
                // fragment must implement both ItemList and FiltersFragment or this cast
                // throws ClassCastException.
                return new OptionAdapter(activity, (ItemList) fragment, (FiltersFragment) fragment);
            }
            case 2: {
                UserDataController dataController = (UserDataController) appModule.dataControllerProvider.get();
                Context container = appModule.context();
                // A fresh AnalyticsModule is created for every presenter, because this case is not
                // cached in AppComponent.
                AnalyticsModule module = component.newStore();
                CalmPresenterFactory tipNotification = (CalmPresenterFactory) component.appModule.remoteConfigProvider.get();
                TaggedDispatcher dispatcher = new TaggedDispatcher(module, tipNotification);
                return new FilterViewModel(dataController, container, dispatcher);
            }
            case 3: {
                Context container = appModule.context();
                CategoryFlyweight categoryFlyweight = (CategoryFlyweight) appModule.categoryFlyweightProvider.get();
                UserDataController dataController = (UserDataController) appModule.dataControllerProvider.get();
                return new DiagnosisPanel(dataController, categoryFlyweight, container);
            }
            case 4: {
                Fragment fragment = component.fragment;
                UserDataController dataController = (UserDataController) appModule.dataControllerProvider.get();
                // The data controller fetched just above is not passed to the navigator; only the
                // fragment, the navigation controller and the tip notification are.
                NavigationController fragmentManager = activityModule.navigationController();
                CalmPresenterFactory tipNotification = (CalmPresenterFactory) appModule.remoteConfigProvider.get();
                return new MainNavigator(fragment, fragmentManager, tipNotification);
            }
            case 5: {
                UserDataController dataController = (UserDataController) appModule.dataControllerProvider.get();
                Fragment fragment = component.fragment;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Context context = fragment.getContext();
                // The fragment is used as both the adapter's item list and its users screen, so it
                // must be the UsersManagerFragment.
                ItemList container = (ItemList) fragment;
                UsersManagerFragment usersFragment = (UsersManagerFragment) fragment;
                return new UserAdapter(context, container, usersFragment, dataController);
            }
            case 6: {
                UserDataController dataController = (UserDataController) appModule.dataControllerProvider.get();
                CategoryFlyweight categoryFlyweight = (CategoryFlyweight) appModule.categoryFlyweightProvider.get();
                return new ListAdapter(dataController, categoryFlyweight);
            }
            case 7: {
                Activity activity = activityModule.activity;
                UserDataController dataController = (UserDataController) appModule.dataControllerProvider.get();
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(dataController, "data");
                Timber.d("Providing mediator");
                // Editing an existing item starts from its stored time and tags.
                if (activity instanceof ItemEditActivity) {
                    Calendar time = Calendar.getInstance();
                    Intent intent = activity.getIntent();
                    // With no ITEM_ID extra the lookup runs with -1.
                    long itemId = intent.getLongExtra("ITEM_ID", -1L);
                    Measurement measurement = (Measurement) dataController.getMeasurements().observeMeasurement(itemId).blockingFirst();
                    // The result is taken to be the measurement's tag list and is checked for null
                    // before the cast.
                    Object tagsResult = dataController.saveMeasurement(measurement).blockingGet();
                    Intrinsics.checkNotNullExpressionValue(tagsResult, "blockingGet(...)");
                    List tags = (List) tagsResult;
                    // The calendar starts at the stored measurement time rather than the current
                    // time, so an edit keeps the original timestamp.
                    time.setTimeInMillis(measurement.date);
                    AppCompatActivity appActivity = (AppCompatActivity) activity;
                    return new SavedTimeWatcher(appActivity, time, measurement, tags, dataController);
                } else {
                    Calendar time = Calendar.getInstance();
                    // A new entry starts from the current time.
                    return new TimeWatcher(activity, true, time, dataController);
                }
            }
            case 8: {
                Fragment fragment = component.fragment;
                UserDataController dataController = (UserDataController) appModule.dataControllerProvider.get();
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Intrinsics.checkNotNullParameter(dataController, "data");
                // Only a NavigationFragment gets a pager built around an existing measurement and
                // its tags; any other fragment gets an empty pager.
                if (fragment instanceof NavigationFragment) {
                    Fragment target = fragment;
                    NavigationFragment navigationFragment = (NavigationFragment) target;
                    Intent intent = target.requireActivity().getIntent();
                    long itemId = intent.getLongExtra("ITEM_ID", -1L);
                    // This repeats the blocking lookup and tag fetch from case 7, so the same
                    // thread rules apply.
                    Measurement measurement = (Measurement) dataController.getMeasurements().observeMeasurement(itemId).blockingFirst();
                    Object tagsResult = dataController.saveMeasurement(measurement).blockingGet();
                    Intrinsics.checkNotNullExpressionValue(tagsResult, "blockingGet(...)");
                    List tags = (List) tagsResult;
                    Context context = target.requireContext();
                    FragmentManager childManager = navigationFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childManager, "getChildFragmentManager(...)");
                    return new InputPagerAdapter(context, childManager, measurement, tags);
                }
                Context context = fragment.requireContext();
                FragmentManager childManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childManager, "getChildFragmentManager(...)");
                // Null measurement and tags mark a pager for a new entry.
                return new InputPagerAdapter(context, childManager, null, null);
            }
            case 9: {
                Context container = appModule.context();
                ItemsFactory itemsFactory = (ItemsFactory) activityModule.itemsFactoryProvider.get();
                CalmPresenterFactory tipNotification = (CalmPresenterFactory) appModule.remoteConfigProvider.get();
                UserDataController dataController = (UserDataController) appModule.dataControllerProvider.get();
                AppPreferencesProvider preferences = new AppPreferencesProvider(container);
                // cut: waits for StyledHolder (excluded-sources.txt); restore when it compiles
                // // The Fit helper's dependencies come from the application component reached
                // // through this fragment component.
                // AppComponentImpl userManager = component.appModule;
                // UserManager manager = (UserManager) userManager.userManagerProvider.get();
                // AppPreferencesProvider preferences2 = userManager.appPreferences();
                // HealthRecordSyncRepository repository = userManager.healthRecordSyncRepository();
                // StyledHolder googleFitManager = new StyledHolder(manager, preferences2, repository);
                // return new MainViewModel(container, itemsFactory, tipNotification, dataController, preferences, googleFitManager);
                return new MainViewModel(container, itemsFactory, tipNotification, dataController, preferences);
            }
            // cut: waits for AppPlotHandler (excluded-sources.txt); restore when it compiles
            // case 10: {
            //     ServiceContainer container = appModule.serviceContainer();
            //     DescriptionInputBinding binding = appModule.descriptionInputBinding();
            //     ChartDataHolder holder = new ChartDataHolder();
            //     // A fresh LiveData is set before any subscription, so handlers always find a
            //     // target even if an event arrives quickly.
            //     holder.liveData = new MutableLiveData();
            //     // The holder is filled asynchronously from the notification events.
            //     StreamSource events = ((TipNotification) binding.notification).events;
            //     TaskDispatcher taskDispatcher = new TaskDispatcher(12, binding);
            //     // Throws NullPointerException here when events is null, instead of failing later
            //     // inside the stream.
            //     events.getClass();
            //     Stream observable = new TransformedStream(events, taskDispatcher, 1);
            //     WorkScheduler computationScheduler = SchedulerPool.computation;
            //     // Subscription and delivery both run on the computation pool, so the handlers run
            //     // off the main thread; code reading the holder has to allow for that.
            //     Stream observable2 = observable.runOn(computationScheduler).deliverOn(computationScheduler);
            //     AppPlotHandler appPlotHandler = new AppPlotHandler(holder, 7, container);
            //     CallbackAdapter callbackAdapter = new CallbackAdapter(19, holder);
            //     // The subscription is never disposed in this method, so it lives as long as the
            //     // event source keeps emitting.
            //     observable2.subscribe(new ConsumerPair(appPlotHandler, 1, callbackAdapter));
            //     // The holder is returned right away and starts empty until the first event has
            //     // been processed.
            //     return holder;
            // }
            default:
                throw new AssertionError(index);
        }
    }
}
