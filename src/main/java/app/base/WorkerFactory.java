/*
 * Maps a numeric kind, fixed at construction, to one WorkManager worker class and builds that
 * worker from the application module reached through the SwitchingProvider. The backup and
 * reminder workers are constructed first and then receive their collaborator through a public
 * field. The widget and weather workers take everything through their constructors. Each create
 * call returns a new worker, while its dependencies come from the application module's providers.
 */
package app.base;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.backup.BackupState;
import androidx.work.ListenableWorker;
import app.workfactory.WorkerCreator;

import com.ralbelix.myheart.sync.BackupSync;
import com.ralbelix.myheart.sync.BackupWorker;
import app.di.component.UserDataController;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.widget.WidgetDataWorker;
import unnamed.MeasurementsRepository;
import unnamed.UsersRepository;

import app.measurement.query.MeasurementQuery;
import com.ralbelix.myheart.reminder.RemindersIntentService;
import com.ralbelix.myheart.weather.WeatherFetcher;
import com.ralbelix.myheart.weather.WeatherWorker;
import usecase.GetWeatherUseCase;

public final class WorkerFactory implements WorkerCreator {
    /**
     * Selects the branch in create; it is set once, so one factory instance always produces the
     * same worker type.
     */
    public final int kind;
    public final AppComponentImpl.SwitchingProvider module;

    public WorkerFactory(AppComponentImpl.SwitchingProvider module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final ListenableWorker create(Context appContext, WorkerParameters params) {
        // Any kind other than 0, 1 or 21 (the widget) produces a weather worker rather than throwing.
        switch (this.kind) {
            case 0: {
                final AppComponentImpl.SwitchingProvider module = this.module;
                final AppComponentImpl appModule = module.appModule;
                final BackupWorker.Request backupWorker = new BackupWorker.Request(appContext, params);
                // The backup engine is set after construction, so it is not yet available while
                // the worker's constructor runs.
                backupWorker.backup = new BackupSync((BackupState) appModule.backupState.get());
                return backupWorker;
            }
            case 1: {
                final AppComponentImpl.SwitchingProvider module2 = this.module;
                final AppComponentImpl appModule2 = module2.appModule;
                final RemindersIntentService intentService = new RemindersIntentService(appContext, params);
                // As with the backup worker, the data controller is assigned after construction,
                // so it is not yet set while the service's constructor runs.
                intentService.reminders = (UserDataController) appModule2.dataControllerProvider.get();
                return intentService;
            }
            // Wraps the data controller's measurement query and user manager in new repository
            // objects on every call, and adds the category flyweight from the application module.
            case 21: {
                final AppComponentImpl appModule = this.module.appModule;
                final UserDataController data = (UserDataController) appModule.dataControllerProvider.get();
                return new WidgetDataWorker(appContext, params, new MeasurementsRepository(data.getMeasurementQuery()),
                        (CategoryFlyweight) appModule.categoryFlyweightProvider.get(), new UsersRepository(data.getUserManager()));
            }
            default: {
                final AppComponentImpl.SwitchingProvider module3 = this.module;
                return new WeatherWorker(appContext, params, new GetWeatherUseCase((WeatherFetcher) module3.appModule.weatherFetcherProvider.get()), (MeasurementQuery) module3.appModule.measurementQueryProvider.get());
            }
        }
    }
}
