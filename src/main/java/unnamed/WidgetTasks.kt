package unnamed

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.ralbelix.myheart.widget.BpWidgetReceiver
import com.ralbelix.myheart.widget.WidgetDataWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

// The widget receiver's coroutine and WorkManager helpers, written from BpWidgetReceiver's calls.

typealias TaskScope = CoroutineScope
typealias DispatcherContext = CoroutineContext
typealias NetworkRequirement = NetworkType
typealias PeriodicWorkPolicy = ExistingPeriodicWorkPolicy
typealias PeriodicWorkBuilder = PeriodicWorkRequest.Builder

/** A piece of widget work run in a coroutine. */
interface WidgetJob {
    suspend fun run(scope: CoroutineScope)
}

/**
 * Dispatchers.Default keeps the widget work off the main thread that delivers the broadcast.
 */
object CoroutineDispatchers {
    @JvmField
    val background: CoroutineContext = Dispatchers.Default
}

object CoroutineBuilders {
    /**
     * A null context means the scope's own context, and a null start means the default immediate
     * scheduling.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, job: WidgetJob, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { job.run(this) }
}

object ReceiverAsync {
    /** Runs the job in the given context while the broadcast is kept alive, then finishes it. */
    @JvmStatic
    fun goAsync(receiver: BroadcastReceiver, context: CoroutineContext, job: WidgetJob): Job {
        // goAsync keeps the broadcast alive after onReceive returns, until finish is called.
        val pending = receiver.goAsync()
        // A fresh scope, not bound to the receiver, because the receiver object is done once
        // onReceive returns.
        return CoroutineScope(context).launch {
            try {
                job.run(this)
            } finally {
                pending?.finish()
            }
        }
    }
}

/** Jobs the receiver has started; kept for the receiver's lifetime. */
class PendingJobs

/** Re-renders every widget of the receiver (the caller's scope owns the work). */
class WidgetScopeTask(
    private val context: Context,
    private val receiver: BpWidgetReceiver,
    continuation: Continuation<*>?,
    mask: Int,
) : WidgetJob {
    /**
     * Every widget is redrawn from the shared state, so the ids of this broadcast are not needed.
     */
    override suspend fun run(scope: CoroutineScope) = WidgetUpdater.refreshAll(BpWidget(), context)
}

/** Options changed (kind 0) or an action key arrived (kind 1) for one widget: it is drawn again. */
class WidgetEventTask(
    private val receiver: BpWidgetReceiver,
    private val context: Context,
    private val appWidgetId: Int,
    private val payload: Any?,
    continuation: Continuation<*>?,
    private val kind: Int,
) : WidgetJob {
    /**
     * Both kinds draw the same views; neither the kind nor the payload changes what is shown.
     */
    override suspend fun run(scope: CoroutineScope) =
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, BpWidget().render(context))
}

/** Deleted widgets: the shown state is shared by all widgets, so there is nothing per widget to drop. */
class WidgetDeleteTask(
    receiver: BpWidgetReceiver,
    context: Context,
    appWidgetIds: IntArray,
    continuation: Continuation<*>?,
) : WidgetJob {
    override suspend fun run(scope: CoroutineScope) = Unit
}

/** Draws the given widgets from the stored widget data. */
class WidgetUpdateTask(
    private val receiver: BpWidgetReceiver,
    private val context: Context,
    private val appWidgetIds: IntArray,
    continuation: Continuation<*>?,
    mask: Int,
) : WidgetJob {
    override suspend fun run(scope: CoroutineScope) {
        // The views are rendered once and reused for every id, since all widgets show the same
        // data. An empty id array draws nothing.
        val views = BpWidget().render(context)
        val manager = AppWidgetManager.getInstance(context)
        for (id in appWidgetIds) manager.updateAppWidget(id, views)
    }
}

object WidgetRefresh {
    /** Runs WidgetDataWorker once now. */
    @JvmStatic
    fun trigger(context: Context) {
        // A plain enqueue, not unique work, so each trigger adds another run and duplicates are
        // not merged.
        androidx.work.WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(WidgetDataWorker::class.java))
    }
}

/** The request's network requirement; the API level here has no NetworkRequest to carry. */
class NetworkRequestHolder(val request: Any?)

/**
 * The values go to Constraints by position in its constructor's order. Swapping two of the
 * Booleans would still compile but change the constraint.
 */
@Suppress("FunctionName")
fun WorkConstraints(
    holder: NetworkRequestHolder,
    networkType: NetworkType,
    requiresCharging: Boolean,
    requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean,
    contentTriggerUpdateDelayMillis: Long,
    contentTriggerMaxDelayMillis: Long,
    contentUriTriggers: Set<Constraints.ContentUriTrigger>,
): Constraints = Constraints(
    networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
    contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, contentUriTriggers,
)

object CollectionUtils {
    @JvmStatic
    fun <T> toSet(set: Set<T>): Set<T> = set.toSet()
}

/** WorkManager as the receiver uses it: its configuration, its serial task executor and unique work. */
class WorkManager private constructor(private val impl: WorkManagerImpl) {
    class Configuration(val tracer: Any?)
    class TaskExecutor(val serialExecutor: Executor)

    /**
     * With a null tracer, the labels given to Operations reach no tracer.
     */
    val configuration = Configuration(null)
    /**
     * The serial executor runs operations one at a time in the order given, so a cancel cannot
     * overtake an earlier enqueue.
     */
    val taskExecutor = TaskExecutor(impl.workTaskExecutor.serialTaskExecutor)

    /**
     * The policy decides whether a periodic work already under the name is kept or replaced.
     */
    fun enqueueUniquePeriodicWork(name: String, policy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest) =
        impl.enqueueUniquePeriodicWork(name, policy, request)

    fun cancelUniqueWork(name: String) = impl.cancelUniqueWork(name)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = WorkManager(WorkManagerImpl.getInstance(context))
    }
}

object Operations {
    /** Runs the operation on the executor; the label names it for a tracer when there is one. */
    @JvmStatic
    fun launchOperation(tracer: Any?, label: String, executor: Executor, block: () -> Unit) =
        executor.execute { block() }
}

/** WorkManager operations by kind; 11 cancels the unique work of the name. */
class WorkTask(private val kind: Int, private val name: String, private val workManager: WorkManager) : () -> Unit {
    override fun invoke() {
        // Any kind other than 11 does nothing.
        when (kind) {
            11 -> workManager.cancelUniqueWork(name)
        }
    }
}
