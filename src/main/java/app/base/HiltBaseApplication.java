/*
 * An Application base for Hilt. The component manager's supplier builds AppComponentImpl around
 * this application when a component is first needed. onCreate runs once, casts the application to
 * MyHeartApplication and fills its fields from the component's providers, including a worker
 * factory keyed by worker class name. Injection finishes before super.onCreate is called.
 */
package app.base;

import app.backup.BackupState;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import android.app.Application;

import com.ralbelix.myheart.MyHeartApplication;

import app.dispatch.AppContainer;
import app.di.component.UserDataController;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.db.dao.MeasurementDao;
import javax.inject.Provider;
import app.measurement.query.UserManager;
import workers.InjectingWorkerFactory;

public abstract class HiltBaseApplication extends Application implements GeneratedComponentManagerHolder {
	/**
	 * ApplicationComponentManager calls this supplier when generatedComponent is first requested
	 * and keeps the result.
	 */
	public final ApplicationComponentManager componentManager =
			new ApplicationComponentManager(new ComponentSupplier() {
				@Override
				public Object get() {
					return new AppComponentImpl(new ApplicationContextModule(HiltBaseApplication.this));
				}
			});

	@Override
	public final GeneratedComponentManager<?> componentManager() {
		return componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return componentManager.generatedComponent();
	}

	/**
	 * Guards against a repeated onCreate, so providers are not resolved and fields are not
	 * replaced a second time.
	 */
	public boolean initialized = false;
	@Override
	public void onCreate() {
		if (!initialized) {
			initialized = true;
			BaseApp_GeneratedInjector injector = (BaseApp_GeneratedInjector) generatedComponent();
			// These casts require the concrete application to be MyHeartApplication and the
			// component to be AppComponentImpl; otherwise they throw ClassCastException.
			MyHeartApplication app = (MyHeartApplication) this;
			AppComponentImpl appModule = (AppComponentImpl) injector;
			app.data = (UserDataController) appModule.dataControllerProvider.get();
			app.remoteConfigController = (CalmPresenterFactory) appModule.remoteConfigProvider.get();
			BackupState backupState = (BackupState) appModule.backupState.get();
			Provider backupProvider = (Provider) appModule.backupProvider;
			Provider healthSyncProvider = (Provider) appModule.healthSyncProvider;
			Provider remindersProvider = (Provider) appModule.remindersProvider;
			Provider weatherProvider = (Provider) appModule.weatherProvider;
			// Each check uses the worker class name as its message, so a missing provider is named
			// in the exception.
			Preconditions.checkNotNull(backupProvider, "com.ralbelix.myheart.sync.BackupWorker$Request");
			Preconditions.checkNotNull(healthSyncProvider, "com.ralbelix.myheart.fit.HealthSyncWorker");
			Preconditions.checkNotNull(remindersProvider, "com.ralbelix.myheart.reminder.RemindersIntentService");
			Preconditions.checkNotNull(weatherProvider, "com.ralbelix.myheart.weather.WeatherWorker");
			// Worker class name -> provider, five entries
			app.adsHelper = new InjectingWorkerFactory(ImmutableMap.of("com.ralbelix.myheart.sync.BackupWorker$Request", backupProvider, "com.ralbelix.myheart.fit.HealthSyncWorker", healthSyncProvider, "com.ralbelix.myheart.reminder" +
					".RemindersIntentService", remindersProvider, "com.ralbelix.myheart.weather.WeatherWorker", weatherProvider, "com.ralbelix.myheart.widget.WidgetDataWorker", appModule.widgetProvider));
			// AppContainer bundles the user manager, measurement DAO, health repository and
			// reminder scheduler taken from the same component.
			app.healthSync = new AppContainer((UserManager) appModule.userManager.get(), (MeasurementDao) appModule.measurementDao.get(), appModule.getHealthRepo(), appModule.getReminderScheduler());
		}
		// Called after injection, so the application fields are already set when the framework's
		// own onCreate runs.
		super.onCreate();
	}
}
