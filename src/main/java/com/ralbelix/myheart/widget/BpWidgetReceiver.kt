/*
 * Runs a home-screen blood-pressure widget by handing each AppWidgetProvider callback to a task
 * class that ReceiverAsync.goAsync runs on a background dispatcher. onEnabled enqueues a unique
 * periodic WidgetDataWorker under the name "BpWidgetPeriodicRefresh" and asks for an immediate
 * refresh. onDisabled cancels the work by that same name, so the two strings must match. onReceive
 * handles a lambda-trigger action and re-renders on locale change or debug update by routing to
 * onUpdate. Any other failure raised there is logged rather than rethrown.
 */
package com.ralbelix.myheart.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import unnamed.CollectionUtils
import unnamed.CoroutineBuilders
import unnamed.CoroutineDispatchers
import unnamed.DispatcherContext
import unnamed.NetworkRequestHolder
import unnamed.NetworkRequirement
import unnamed.Operations
import unnamed.PendingJobs
import unnamed.PeriodicWorkBuilder
import unnamed.PeriodicWorkPolicy
import unnamed.ReceiverAsync
import unnamed.TaskScope
import unnamed.WidgetDeleteTask
import unnamed.WidgetEventTask
import unnamed.WidgetRefresh
import unnamed.WidgetScopeTask
import unnamed.WidgetUpdateTask
import unnamed.WorkConstraints
import unnamed.WorkManager
import unnamed.WorkTask

class BpWidgetReceiver : AppWidgetProvider() {
    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Launches a WidgetScopeTask on the given scope and returns without waiting for it to
         * finish.
         */
        @JvmStatic
        fun refreshWidget(
            receiver: BpWidgetReceiver,
            coroutineScope: TaskScope,
            context: Context,
        ) {
            CoroutineBuilders.launch(
                coroutineScope,
                null,
                null,
                WidgetScopeTask(
                    context,
                    receiver,
                    null,
                    8
                ),
                3
            )
        }
    }

    /**
     * Every goAsync call in this class runs its task on this background dispatcher.
     */
    @JvmField
    val coroutineScope: DispatcherContext = CoroutineDispatchers.background

    @JvmField
    val pendingJobs = PendingJobs()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        // Sends one widget id and its new options bundle to WidgetEventTask; the same task class
        // also handles lambda triggers in onReceive, with a different final argument.
        ReceiverAsync.goAsync(
            this,
            coroutineScope,
            WidgetEventTask(
                this,
                context,
                appWidgetId,
                newOptions,
                null,
                0
            )
        )
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Passes the whole array of removed widget ids to a single task.
        ReceiverAsync.goAsync(
            this,
            coroutineScope,
            WidgetDeleteTask(this, context, appWidgetIds, null)
        )
    }

    // Anuluje okresowe odświeżanie widżetu.
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val workManager = WorkManager.getInstance(context)
        val tracer = workManager.configuration.tracer
        // The label evaluates to "CancelWorkByName_BpWidgetPeriodicRefresh" and is used only for
        // tracing; the name that actually matters is the one given to WorkTask.
        val label = "CancelWorkByName_" + "BpWidgetPeriodicRefresh"
        val serialExecutor = workManager.taskExecutor.serialExecutor
        // Cancellation runs on WorkManager's serial executor, so it is ordered after any work
        // requests that were enqueued earlier.
        Operations.launchOperation(
            tracer,
            label,
            serialExecutor,
            WorkTask(11, "BpWidgetPeriodicRefresh", workManager)
        )
    }

    // Planuje odświeżanie widżetu co 30 minut.
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // The constraints require no network, keep every boolean flag false, leave both -1 values
        // unchanged and pass an empty set, so nothing but the 30-minute interval limits when the
        // worker runs.
        val request = PeriodicWorkBuilder(WidgetDataWorker::class.java, 30, TimeUnit.MINUTES)
            .setConstraints(
                WorkConstraints(
                    NetworkRequestHolder(null),
                    NetworkRequirement.NOT_REQUIRED, false, false, false, false,
                    -1,
                    -1,
                    CollectionUtils.toSet(LinkedHashSet())
                )
            )
            .build()
        // The unique name links this request to the cancellation in onDisabled, and the KEEP
        // policy is applied to any work already registered under that name.
        WorkManager
            .getInstance(context)
            .enqueueUniquePeriodicWork(
                "BpWidgetPeriodicRefresh",
                PeriodicWorkPolicy.KEEP,
                request
            )
        // Asks for a refresh right away, so the widget does not wait for the first periodic run.
        WidgetRefresh.trigger(context)
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // Every branch runs inside this try, so a missing extra or a failed lookup is logged
        // instead of crashing the receiver; a CancellationException is swallowed without logging.
        try {
            val action = intent.action
            when (action) {
                "ACTION_TRIGGER_LAMBDA" -> {
                    val key = intent.getStringExtra("EXTRA_ACTION_KEY")
                        ?: throw IllegalStateException("Intent is missing ActionKey extra")
                    // -1 is the getIntExtra default, so it stands for a missing id; a real id of
                    // -1 would be rejected the same way.
                    val appWidgetId = intent.getIntExtra("EXTRA_APPWIDGET_ID", -1)
                    if (appWidgetId == -1) {
                        throw IllegalStateException("Intent is missing AppWidgetId extra")
                    }
                    // This passes the action key string where onAppWidgetOptionsChanged passes a
                    // Bundle, and it uses a different final argument.
                    ReceiverAsync.goAsync(
                        this,
                        coroutineScope,
                        WidgetEventTask(this, context, appWidgetId, key, null, 1)
                    )
                }
                "android.intent.action.LOCALE_CHANGED",
                "androidx.glance.appwidget.action.DEBUG_UPDATE" -> {
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    // Built from this class's canonical name, so it finds only widgets that belong
                    // to this provider.
                    val thisAppWidgetComponentName = ComponentName(
                        context.packageName,
                        javaClass.canonicalName ?: error("no canonical name")
                    )
                    // An "appWidgetIds" extra takes precedence; without it, every widget id bound
                    // to this provider is refreshed.
                    val appWidgetIds: IntArray =
                        if (intent.hasExtra("appWidgetIds")) {
                            intent.getIntArrayExtra("appWidgetIds")!!
                        } else {
                            appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName)
                        }
                    onUpdate(
                        context,
                        appWidgetManager,
                        appWidgetIds
                    )
                }
                else -> super.onReceive(context, intent)
            }
        } catch (e: CancellationException) {
        } catch (e: Throwable) {
            // Throwables other than cancellation end up here and are logged under the
            // "GlanceAppWidget" tag.
            Log.e("GlanceAppWidget", "Error in Glance App Widget", e)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // Every id in the array goes to a single WidgetUpdateTask.
        ReceiverAsync.goAsync(
            this,
            coroutineScope,
            WidgetUpdateTask(
                this,
                context,
                appWidgetIds,
                null,
                12
            )
        )
    }
}
