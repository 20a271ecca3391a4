package com.ralbelix.myheart

import adapters.FunctionAdapter
import app.premium.AppOpenAdManager
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Environment
import android.preference.PreferenceManager
import app.AppLambdas
import app.AppStartupJob
import app.CalmLifecycleCallbacks
import app.base.CalmPresenterFactory
import app.base.HiltBaseApplication
import app.LoggingTree
import app.SharedLambdas
import app.TranslationListener
import cleanup.RepositoryCleanup
import com.ralbelix.myheart.sync.BackupWorker
import app.internal.utils.ConfigHolder
import app.internal.utils.ThemeColors
import app.myheart.worker.TaskDispatcher
import errors.ErrorCallbacks
import app.dispatch.AppContainer
import healthsync.EnabledStateObserver
import healthsync.PermissionStateObserver
import healthsync.TaskStateObserver
import java.io.File
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logs
import mobi.obsario.translation.Translator
import workers.InjectingWorkerFactory
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import remote.ConfigCallbacks
import reporting.reportException
import summary.SummaryCombiner
import tasks.DelayedTask
import app.di.component.UserDataController
import util.BackupSettings
import util.ConnectivityReceiver
import util.ConsumerAdapter

class MyHeartApplication : HiltBaseApplication(), Configuration.Provider {

    @Inject lateinit var remoteConfigController: CalmPresenterFactory
    // The WorkManager factory that builds the app's workers with their dependencies
    @Inject lateinit var adsHelper: InjectingWorkerFactory
    // User data controller
    @Inject lateinit var data: UserDataController
    // Health data sync
    @Inject lateinit var healthSync: AppContainer

    val disposable = CompositeDisposable()

    val translatorListener = TranslationListener(this)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so the cleanup happens before onCreate and before anything
        // that onCreate starts.
        RepositoryCleanup.initialize(this, false)
    }

    override fun onCreate() {
        super.onCreate()

        val tree = LoggingTree()
        tree.callback = DelayedTask(this, 8)
        Timber.plant(tree)

        if (BackupSettings.isEnabled(this)) {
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
            // The work is enqueued under the fixed unique name "Backup-Legacy", so running this on
            // every launch reuses one named entry rather than adding new requests.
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

        Translator.addListener(translatorListener)
        if (Translator.isTranslationRequired) {
            if (Translator.isEnabled(this)) {
                Logs.logEvent(this, "AUTO_TRANSLATED", "yes")
            } else {
                Logs.logEvent(this, "AUTO_TRANSLATED", "no")
            }
        } else {
            Logs.logEvent(this, "AUTO_TRANSLATED", "ignored")
        }

        Logs.logEvent(
            this,
            "play_services",
            runCatching { com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this).run { this != 1 && this != 3 && this != 9 }.let { if (it) "yes" else "no" } }
                .getOrDefault("no")
        )

        ThemeColors.appContext = this
        ThemeColors.load()

        data.initialize(this)
        File("${Environment.getExternalStorageDirectory().path}${File.separator}MyHeart").apply { if (!exists()) mkdirs() }
        registerReceiver(ConnectivityReceiver(0), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        wd.C_2.u(wd.Z_2.q, wd.L.a, 0, AppStartupJob(this, null), 2)

        val controller = remoteConfigController
        // If remote config cannot be read, app-open ads stay off.
        val appOpenAdsEnabled = try {
            controller.config().getBoolean(controller.appOpenAdsKey)
        } catch (e: Throwable) {
            Logs.log(controller.tag, "Remote config still fucked up - ADS KEY_APP_OPEN_ADS! ${e.localizedMessage}")
            false
        }
        if (appOpenAdsEnabled) {
            // A failure while setting up app-open ads is reported and does not stop the rest of
            // startup.
            try {
                AppOpenAdManager(this)
            } catch (e: Throwable) {
                e.reportException()
            }
        }

        val configController = remoteConfigController
        // The single is created only on first use and then reused, so later callers share the same
        // instance.
        if (configController.configSingle == null) {
            configController.configSingle = Bb.d_2(0, TaskDispatcher(14, configController))
        }
        val configSingle = configController.configSingle!!
        val configObserver = yb.c_2(1, ConfigCallbacks(7))
        configSingle.g(configObserver)
        // Each observer is added to the shared disposable so all startup subscriptions can be
        // released together.
        disposable.b(configObserver)

        Logs.logEvent(
            this,
            "promo_aware",
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("KEY_IS_PROMO_KNOWN", false)) "yes" else "no"
        )

        packageManager.getInstallerPackageName(packageName)?.let { Logs.logEvent(this, "installer", it) }

        disposable.b(
            xb.X_2(data.growth.all(), SharedLambdas(4), 0)
                .q(ConsumerAdapter(AppLambdas(this, 0), 24), SharedLambdas(5), tb.b_2.c)
        )

        val ioScheduler = Kb.f_2.d
        // The startup chain waits 5 seconds and then runs on the io scheduler, so the first frames
        // are not competing with this work.
        val warmup = nb.q_2.j(5L, TimeUnit.SECONDS).i(ioScheduler).f(ioScheduler)
        val firstStep = Bb.k_2(warmup, ConsumerAdapter(AppLambdas(this, 1), 25), 0)
        val secondStep = Bb.k_2(firstStep, ConsumerAdapter(AppLambdas(this, 2), 26), 1)
        val thirdStep = Bb.k_2(secondStep, ConsumerAdapter(AppLambdas(this, 3), 27), 1)
        val fourthStep = Bb.k_2(thirdStep, ConsumerAdapter(AppLambdas(this, 4), 28), 0)
        val startupChain = Bb.g_2(fourthStep, ConsumerAdapter(AppLambdas(this, 5), 29), 1)
        val startupObserver = vb.b_2(SharedLambdas(6), 1, SharedLambdas(3))
        startupChain.g(startupObserver)
        disposable.b(startupObserver)

        val glucose = data.glucose.all()
        val blood = data.blood.all()
        val temperature = data.bodyTemperature.observeAll()
        val growth = data.growth.all()
        val mood = data.mood.observeAll()
        // Five data streams are merged into one summary. The work runs on the computation
        // scheduler, away from the main thread.
        val combined = nb.c_2.h(FunctionAdapter(23, SummaryCombiner()), glucose, blood, temperature, growth, mood)
        val computationScheduler = Kb.f_2.c
        val summaries = combined.t(computationScheduler).o(computationScheduler)
        val delayedSummaries = xb.I_2(summaries, ConsumerAdapter(AppLambdas(this, 6), 22), 0)
            .k(1L, TimeUnit.MINUTES)
            .o(ob.b_2.a())
        disposable.b(delayedSummaries.q(ConsumerAdapter(AppLambdas(this, 7), 23), ErrorCallbacks(7), tb.b_2.c))

        Logs.logEvent(
            this,
            "Premium",
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("KEY_ADS_PURCHASED", false)) "yes" else "no"
        )

        ConfigHolder.provider = SharedLambdas(2)

        registerActivityLifecycleCallbacks(CalmLifecycleCallbacks())

        val sync = healthSync
        Timber.d("Start db syncing")
        val processOwner = androidx.lifecycle.W_2.R
        // These three observers are started in the process lifecycle scope, so they live as long
        // as the process rather than any single screen.
        wd.C_2.u(androidx.lifecycle.i0_2.g(processOwner), null, 0, PermissionStateObserver(processOwner, sync, null), 3)
        wd.C_2.u(androidx.lifecycle.i0_2.g(processOwner), null, 0, TaskStateObserver(processOwner, sync, null), 3)
        wd.C_2.u(androidx.lifecycle.i0_2.g(processOwner), null, 0, EnabledStateObserver(processOwner, sync, null), 3)
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(adsHelper).build()

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
