/*
 * Holds the application-wide providers and builds each activity-retained component from them. The
 * constructor only wraps SwitchingProvider instances, each tagged with an id, so nothing is
 * created until a provider's get is called. SwitchingProvider.get then builds the object, often by
 * calling get on other providers of this component, so dependencies such as the database are built
 * on demand in the order that first use requires. DoubleCheck providers build once even under
 * concurrent calls; SingleCheck ones cache the first result but may build more than once when
 * several threads call at the same moment.
 */
package app.base;

import android.app.Application;
import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.work.WorkManager;

import app.backup.BackupState;
import app.backup.DataMapper;
import app.backup.PreferencesHolder;
import app.di.DataModule;
import app.di.component.UserDataController;
import app.db.dao.MeasurementDao;
import app.fit.HealthRecordSyncRepository;
import app.preferences.AppPreferencesProvider;
import app.measurement.query.FilterRepository;
import app.measurement.query.TagRepositoryImpl;
import app.measurement.query.UserManager;
import app.premium.PremiumStateHolder;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.data.room.Database;
import com.ralbelix.myheart.weather.WeatherFetcher;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import weather.WeatherApi;

/**
 * Application-wide (singleton) component: holds the cached providers every screen component reads
 * and builds the activity-retained components.
 */
public final class AppComponentImpl implements BaseApp_GeneratedInjector, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * The source of the application context that every provider and helper method asks for.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * Singletons: each provider builds its object once and hands the same instance out afterwards.
     */
    public final Provider dataControllerProvider;
    public final Provider databaseProvider;
    public final Provider userManagerProvider;
    public final Provider remoteConfigProvider;
    public final Provider categoryFlyweightProvider;
    public final Provider premiumStateProvider;
    /**
     * Worker creators, one per worker class; HiltBaseApplication puts them into the WorkManager
     * factory map.
     */
    public final Provider backupProvider;
    public final Provider healthSyncProvider;
    public final Provider remindersProvider;
    public final Provider weatherProvider;
    /** The weather worker's API client (base URL from the WEATHER_BASE_URL setting) and records. */
    public final Provider weatherFetcherProvider;
    public final Provider measurementQueryProvider;
    public final Provider widgetProvider;
    /**
     * The backup engine (restore mappers, automatic-backup flag) and the backup job state that
     * HiltBaseApplication builds at start.
     */
    public final Provider backupManagerProvider;
    public final Provider backupState;
    /** The health data sync's parts (HiltBaseApplication builds MyHeartApplication.healthSync from them). */
    public final Provider userManager;
    public final Provider measurementDao;

    public AppComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // Most of this order is free, because SwitchingProvider reads sibling providers only
        // inside get; the userManager alias at the end is the exception and must come after
        // userManagerProvider is set.
        this.dataControllerProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
        this.databaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
        this.userManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 7));
        this.remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
        this.categoryFlyweightProvider = DoubleCheck.provider(new SwitchingProvider(this, 8));
        this.premiumStateProvider = DoubleCheck.provider(new SwitchingProvider(this, 11));
        // The worker creators use SingleCheck: each is cached after its first get, with no lock
        // around the build.
        this.backupProvider = SingleCheck.provider(new SwitchingProvider(this, 2));
        this.healthSyncProvider = SingleCheck.provider(new SwitchingProvider(this, 3));
        this.remindersProvider = SingleCheck.provider(new SwitchingProvider(this, 4));
        this.weatherProvider = SingleCheck.provider(new SwitchingProvider(this, 5));
        this.widgetProvider = SingleCheck.provider(new SwitchingProvider(this, 21));
        this.backupManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 9));
        this.backupState = DoubleCheck.provider(new SwitchingProvider(this, 10));
        this.weatherFetcherProvider = DoubleCheck.provider(new SwitchingProvider(this, 12));
        this.measurementQueryProvider = SingleCheck.provider(new SwitchingProvider(this, 13));
        // An alias, not a new provider, so userManager and userManagerProvider hand out the same
        // UserManager.
        this.userManager = this.userManagerProvider;
        // Not cached: each get asks the cached Database for its measurementDao again.
        this.measurementDao = () -> ((Database) databaseProvider.get()).measurementDao();
    }

    /**
     * Reached through SwitchingProvider id 0, so the DoubleCheck around dataControllerProvider
     * decides how many controllers exist.
     */
    public final UserDataController userDataController() {
        return DataModule.provideUserDataController(context(), (Database) databaseProvider.get(),
                (app.measurement.query.UserManager) userManagerProvider.get());
    }

    /**
     * Built through id 9 (backupManagerProvider). categoryFlyweight is set before filters.tagCache
     * reads it below; moving that assignment later would leave the filter repository with null.
     */
    public final DataMapper dataMapper() {
        Database database = (Database) databaseProvider.get();
        UserManager users = (UserManager) userManagerProvider.get();
        DataMapper mapper = new DataMapper();
        mapper.preferencesHolder = new PreferencesHolder();
        mapper.preferencesHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context());
        mapper.categoryFlyweight = (CategoryFlyweight) categoryFlyweightProvider.get();
        mapper.userManager = users;
        mapper.tagRepository = new TagRepositoryImpl(users, database.tagDao(), database.tagUserDao());
        // measurementQuery and userRepository (reminders) are the data controller's; the filters
        // repository is built over the same database as DataModule builds the controller's.
        UserDataController data = (UserDataController) dataControllerProvider.get();
        mapper.measurementQuery = data.getMeasurementQuery();
        mapper.userRepository = data.getUserRepository();
        FilterRepository filters = new FilterRepository();
        // The repository's database field takes the UserManager, and all three of its DAOs come
        // from the same cached Database instance.
        filters.database = users;
        filters.tagCache = mapper.categoryFlyweight;
        filters.filterDao = database.filterDao();
        filters.tagDao = database.filterTagDao();
        filters.categoryDao = database.filterCategoryDao();
        mapper.filterRepository = filters;
        return mapper;
    }

    /**
     * Builds a new repository on every call, with the Application context and a newly fetched
     * MeasurementDao.
     */
    public final HealthRecordSyncRepository getHealthRepo() {
        return new HealthRecordSyncRepository((Application) context(), (MeasurementDao) measurementDao.get(), new AppPreferencesProvider(context()));
    }

    /** WorkManager, got on first use (after the application has set its worker factory). */
    public final kotlin.Lazy<WorkManager> getReminderScheduler() {
        // kotlin.Lazy defers WorkManager.getInstance until its value is first read; in its default
        // synchronized mode it returns that same instance afterwards.
        return kotlin.LazyKt.lazy(() -> WorkManager.getInstance(context()));
    }

    /**
     * Not cached in this class; each call asks the context module again.
     */
    public final Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // No module contributes to the flag, so the fragments keep the context fix on.
        return Collections.emptySet();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        final AppComponentImpl appModule = this;
        // If savedStateHandleHolder() is never called before build(), the ComponentModule is built
        // with null.
        return new ActivityRetainedComponentBuilder() {
            public SavedStateHandleHolder savedStateHandleHolder;

            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                this.savedStateHandleHolder = holder;
                return this;
            }

            @Override
            public ComponentModule build() {
                return new ComponentModule(appModule, savedStateHandleHolder);
            }
        };
    }

    /**
     * Creates the singleton selected by {@code id}; the DoubleCheck wrapping in the constructor
     * makes each one built at most once.
     */
    public static final class SwitchingProvider implements Provider {
        public final AppComponentImpl appModule;
        public final int id;

        public SwitchingProvider(AppComponentImpl appModule, int id) {
            this.appModule = appModule;
            this.id = id;
        }

        @Override
        public final Object get() {
            // Ids 14 to 20 are not listed; they, like any other unlisted id, reach the default and
            // throw an AssertionError that carries the id.
            switch (id) {
                case 0:
                    return appModule.userDataController();
                case 1:
                    return new CalmPresenterFactory(appModule.context());
                // The second WorkerFactory argument differs from the provider id for two of the
                // workers: id 2 passes 0 and id 4 passes 1, while ids 5 and 21 pass their own id.
                case 2:
                    return new WorkerFactory(this, 0);
                case 4:
                    return new WorkerFactory(this, 1);
                case 5:
                    return new WorkerFactory(this, 5);
                case 3:
                    return new HealthSyncWorkerFactory();
                case 21:
                    return new WorkerFactory(this, 21);
                case 6:
                    return DataModule.provideDatabase(appModule.context());
                case 7:
                    return DataModule.provideUserManager(appModule.context(), (Database) appModule.databaseProvider.get());
                case 8:
                    return CategoryFlyweight.getInstance(appModule.context());
                case 9:
                    return appModule.dataMapper();
                case 10:
                    // Takes the DataMapper from backupManagerProvider, so the backup state and the
                    // backup engine share one mapper.
                    return new BackupState((DataMapper) appModule.backupManagerProvider.get(), appModule.context());
                case 11:
                    return new PremiumStateHolder();
                case 12:
                    // The base URL is read from the default shared preferences only when this
                    // singleton is first built; a later change to WEATHER_BASE_URL is not picked
                    // up by the cached fetcher.
                    return new WeatherFetcher(new Retrofit.Builder()
                            .baseUrl(PreferenceManager.getDefaultSharedPreferences(appModule.context()).getString("WEATHER_BASE_URL", "https://api.openweathermap.org/"))
                            .addConverterFactory(MoshiConverterFactory.create()).build().create(WeatherApi.class),
                            (CalmPresenterFactory) appModule.remoteConfigProvider.get());
                case 13:
                    // Delegates to the data controller singleton rather than building a separate
                    // query object.
                    return ((UserDataController) appModule.dataControllerProvider.get()).getMeasurementQuery();
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
