/*
 * Sets up the app process at launch and acts as the WorkManager configuration provider. onCreate
 * runs its steps in order: it schedules a daily backup when automatic backup is on, sets up the
 * translator with its supported locales, and logs a series of startup analytics events. It also
 * loads theme colors and user data, and may start app-open ads according to a remote config flag.
 * It then subscribes to the remote config Single, keeping that subscription in the shared
 * CompositeDisposable, installs a global RxJava error handler, and launches three health-sync
 * observers in the process lifecycle scope.
 */
package com.ralbelix.myheart

import android.os.Environment
import android.preference.PreferenceManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.backup.DataMapper
import app.base.CalmPresenterFactory
import app.base.HiltBaseApplication
import app.di.component.UserDataController
import app.dispatch.AppContainer
import app.internal.utils.ThemeColors
import app.myheart.worker.TaskDispatcher
import app.premium.AppOpenAdManager
import com.ralbelix.myheart.sync.BackupWorker
import healthsync.EnabledStateObserver
import healthsync.PermissionStateObserver
import healthsync.TaskStateObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logs
import mobi.obsario.translation.Translator
import timber.log.Timber
import workers.InjectingWorkerFactory
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

class MyHeartApplication : HiltBaseApplication(), Configuration.Provider {

    @Inject lateinit var remoteConfigController: CalmPresenterFactory
    // The WorkManager factory that builds the app's workers with their dependencies
    @Inject lateinit var adsHelper: InjectingWorkerFactory
    // User data controller
    @Inject lateinit var data: UserDataController
    // Health data sync
    @Inject lateinit var healthSync: AppContainer

    val disposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()

        Timber.plant(Timber.DebugTree())

        // Scheduling happens only while automatic backup is enabled, and the unique name with KEEP
        // means a launch that finds a "Backup-Legacy" schedule already queued leaves it as it is
        // rather than restarting its period.
        if (DataMapper.isAutomaticBackupEnabled(this)) {
            PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("AUTOMATIC_BACKUP_INTERVAL", 3)
            // Once a day, on a connected network and when the battery is not low; WorkManager
            // clamps the interval and flex to its periodic minimums (15 min / 5 min).
            val request = PeriodicWorkRequest.Builder(BackupWorker.Request::class.java, 1L, TimeUnit.DAYS)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresBatteryNotLow(true).build()
                )
                .build()
            val workManager = WorkManager.getInstance(this)
            workManager.enqueueUniquePeriodicWork("Backup-Legacy", ExistingPeriodicWorkPolicy.KEEP, request)
        }

        Translator.init(
            this,
            Locale.ENGLISH,
            listOf(
                Locale.ENGLISH,
                Locale.GERMAN,
                Locale("pl"),
                Locale("ar"),
                Locale("cs"),
                Locale("el"),
                Locale("es"),
                Locale("fr"),
                Locale("hu"),
                Locale("it"),
                Locale("lt"),
                Locale("nl"),
                Locale("pt"),
                Locale("ru"),
                Locale("ru", "UA"),
                Locale("sk"),
                Locale("zh"),
                Locale.JAPANESE,
            ),
            R.id::class.java
        )

        // Logs exactly one of three values: "ignored" when no translation is needed, otherwise
        // "yes" or "no" depending on whether translation is enabled for this context.
        if (Translator.isTranslationRequired) {
            if (Translator.isEnabled(this)) {
                Logs.logEvent(this, "AUTO_TRANSLATED", "yes")
            } else {
                Logs.logEvent(this, "AUTO_TRANSLATED", "no")
            }
        } else {
            Logs.logEvent(this, "AUTO_TRANSLATED", "ignored")
        }

        // Any availability status other than 1, 3 or 9 is logged as "yes"; if the lookup throws,
        // runCatching falls back to "no".
        Logs.logEvent(
            this,
            "play_services",
            runCatching { com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this).run { this != 1 && this != 3 && this != 9 }.let { if (it) "yes" else "no" } }
                .getOrDefault("no")
        )

        // The context is assigned before loadColors is called, so the colors load with it set.
        ThemeColors.context = this
        ThemeColors.loadColors()

        data.loadData(this)
        File("${Environment.getExternalStorageDirectory().path}${File.separator}MyHeart").apply { if (!exists()) mkdirs() }

        val controller = remoteConfigController
        // If reading the remote flag throws, the error is logged and app-open ads stay off, so
        // startup goes on.
        val appOpenAdsEnabled = try {
            controller.config().getBoolean(controller.appOpenAdsKey)
        } catch (e: Throwable) {
            Logs.log(controller.tag, "Remote config still fucked up - ADS KEY_APP_OPEN_ADS! ${e.localizedMessage}")
            false
        }
        if (appOpenAdsEnabled) {
            // The manager is built only for its side effects and is not kept; a failure while
            // building it is logged and does not stop the rest of onCreate.
            try {
                AppOpenAdManager(this)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }

        val configController = remoteConfigController
        // An existing configSingle on the factory is reused; only when it is null is a new one
        // created from a TaskDispatcher, through an unchecked cast to Single<Boolean>.
        if (configController.configSingle == null) {
            configController.configSingle = Single.create(TaskDispatcher(14, configController)) as Single<Boolean>
        }
        val configSingle = configController.configSingle!!
        // Each subscription is added to the shared disposable so all startup subscriptions can be
        // released together.
        disposable.add(configSingle.subscribe({ }, { Timber.e(it) }))

        // Both preference flags, this one and KEY_ADS_PURCHASED below, default to false, so a
        // missing key is logged as "no".
        Logs.logEvent(
            this,
            "promo_aware",
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("KEY_IS_PROMO_KNOWN", false)) "yes" else "no"
        )

        // No installer event is logged when the installer name is null.
        packageManager.getInstallerPackageName(packageName)?.let { Logs.logEvent(this, "installer", it) }

        Logs.logEvent(
            this,
            "Premium",
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("KEY_ADS_PURCHASED", false)) "yes" else "no"
        )

        // With this handler set, errors RxJava cannot deliver to a subscriber are logged instead
        // of going to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }

        val sync = healthSync
        Timber.d("Start db syncing")
        val processOwner = ProcessLifecycleOwner.get()
        // Each observer is a suspend block given the process owner and the sync container; the
        // three are launched separately and run side by side in the process-wide scope.
        processOwner.lifecycleScope.launch(block = PermissionStateObserver(processOwner, sync, null))
        processOwner.lifecycleScope.launch(block = TaskStateObserver(processOwner, sync, null))
        processOwner.lifecycleScope.launch(block = EnabledStateObserver(processOwner, sync, null))
    }

    /**
     * WorkManager reads this configuration when it initializes on demand, so the workers it
     * creates come from the injected factory.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(adsHelper).build()

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
