package app.base;

import app.backup.BackupState;
import app.internal.utils.EntryChecks;

import android.app.Application;

import com.ralbelix.myheart.MyHeartApplication;

import components.ComponentManagerHolder;
import app.dispatch.AppContainer;
import app.di.component.UserDataController;
import inject.InstanceProvider;
import managers.ComponentManager;
import maps.ImmutableArrayMap;
import app.db.dao.MeasurementDao;
import suppliers.ComponentSupplier;
import app.measurement.query.UserManager;
import workers.InjectingWorkerFactory;

/**
 * Supplies the application-wide component and builds the app's singletons once, before the
 * platform's own onCreate runs.
 */
public abstract class HiltBaseApplication extends Application implements ComponentManagerHolder {
	public final ComponentManager componentManager =
			new ComponentManager(new ComponentSupplier(23, this));

	@Override
	public final Object getGeneratedComponent() {
		return componentManager.getGeneratedComponent();
	}

	public boolean initialized = false;
	@Override
	public void onCreate() {
		// The flag makes injection run at most once, even if onCreate is entered again.
		if (!initialized) {
			initialized = true;
			BaseApp_GeneratedInjector injector = (BaseApp_GeneratedInjector) getGeneratedComponent();
			MyHeartApplication app = (MyHeartApplication) this;
			AppComponentImpl appModule = (AppComponentImpl) injector;
			app.dataController = (UserDataController) appModule.userDataController.get();
			app.translatorHelper = appModule.getTranslatorHelper();
			app.remoteConfigController = (TipNotification) appModule.tipNotification.get();
			BackupState backupState = (BackupState) appModule.backupState.get();
			InstanceProvider backupProvider = (InstanceProvider) appModule.backupProvider;
			InstanceProvider healthSyncProvider = (InstanceProvider) appModule.healthSyncProvider;
			InstanceProvider remindersProvider = (InstanceProvider) appModule.remindersProvider;
			InstanceProvider weatherProvider = (InstanceProvider) appModule.weatherProvider;
			// Each worker provider must be present before it goes into the factory map; a missing
			// binding fails here, named by its key, not later at lookup.
			EntryChecks.checkEntryNotNull("com.ralbelix.myheart.sync.BackupWorker$Request", backupProvider);
			EntryChecks.checkEntryNotNull("com.ralbelix.myheart.fit.HealthSyncWorker", healthSyncProvider);
			EntryChecks.checkEntryNotNull("com.ralbelix.myheart.reminder.RemindersIntentService", remindersProvider);
			EntryChecks.checkEntryNotNull("com.ralbelix.myheart.weather.WeatherWorker", weatherProvider);
			// Worker class name -> provider, four entries
			app.adsHelper = new InjectingWorkerFactory(ImmutableArrayMap.create(4, new Object[]{"com.ralbelix.myheart.sync.BackupWorker$Request", backupProvider, "com.ralbelix.myheart.fit.HealthSyncWorker", healthSyncProvider, "com.ralbelix.myheart.reminder" +
					".RemindersIntentService", remindersProvider, "com.ralbelix.myheart.weather.WeatherWorker", weatherProvider}, null));
			// Runs after the worker factory is set, and is the last step before super.onCreate().
			app.healthSync = new AppContainer((UserManager) appModule.userManager.get(), (MeasurementDao) appModule.measurementDao.get(), appModule.getHealthRepo(), appModule.getReminderScheduler());
		}
		// Called after injection so that the fields set above are filled before the base onCreate
		// runs.
		super.onCreate();
	}
}
