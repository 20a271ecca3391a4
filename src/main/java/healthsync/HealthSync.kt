package healthsync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.room.CoroutinesRoom
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import app.dispatch.AppContainer
import app.fit.hasSyncPermissions
import app.preferences.AppPreferencesProvider
import com.ralbelix.myheart.fit.HealthSyncWorker
import fit.NotificationsEnabledEmitter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import timber.log.Timber

// The Health Connect background sync: MyHeartApplication starts the three observers in the process
// lifecycle scope over its health-sync container; the work they schedule is HealthSyncWorker, which syncs.

private const val PERIODIC_WORK = "HealthSync"
/**
 * Separate names, so a one-off request and the periodic schedule never replace or cancel each
 * other by mistake.
 */
private const val NOW_WORK = "HealthSync-Now"

/**
 * A new provider is made for each call.
 */
private fun AppContainer.preferences() = AppPreferencesProvider(users.context)

/** Whether Health Connect sync is on (KEY_ENABLED), now and on each change. */
private fun AppContainer.enabled(): Flow<Boolean> =
    callbackFlow(NotificationsEnabledEmitter(preferences())).distinctUntilChanged()

private fun AppContainer.syncOn() = preferences().getPreferences().getBoolean("KEY_ENABLED", false)

/**
 * One sync of the current user with Health Connect while sync is on: the records not sent yet go up, then the
 * changes made there since the stored token come down. False when a step failed.
 */
suspend fun AppContainer.sync(): Boolean {
    // Sync off, or no current user, counts as success rather than failure.
    if (!syncOn()) {
        return true
    }
    val user = users.currentUser() ?: return true
    // Both steps run even when the upload fails: records go up before changes come down.
    val sent = healthRepository.insertUnsyncedRecords(user)
    val received = healthRepository.processBloodPressureChanges(user)
    return sent.isSuccess && received.isSuccess
}

/** Asks for a sync soon (one HealthSyncWorker run; a request already waiting stays). */
fun AppContainer.requestSync() {
    // KEEP: a run already waiting is not replaced, so rapid requests collapse into one.
    scheduler.value.enqueueUniqueWork(NOW_WORK, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(HealthSyncWorker::class.java))
}

/** Turning sync on schedules the periodic sync; turning it off cancels it. */
class EnabledStateObserver(
    private val owner: LifecycleOwner,
    private val sync: AppContainer,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // wasEnabled starts false, so a first "off" value cancels nothing.
        var wasEnabled = false
        sync.enabled().collect { enabled ->
            if (enabled) {
                Timber.d("Health sync on: scheduling")
                // KEEP: a schedule that already exists keeps its timing when "on" arrives again,
                // for example after a restart.
                sync.scheduler.value.enqueueUniquePeriodicWork(PERIODIC_WORK, ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequest.Builder(HealthSyncWorker::class.java, 1L, TimeUnit.HOURS).build())
            } else if (wasEnabled) {
                Timber.d("Health sync off: cancelling")
                sync.scheduler.value.cancelUniqueWork(PERIODIC_WORK)
                // Both names are cancelled, so a one-off request still waiting does not run after
                // sync is turned off.
                sync.scheduler.value.cancelUniqueWork(NOW_WORK)
            }
            wasEnabled = enabled
        }
    }
}

/** Each time the app comes to the foreground with sync on and the permissions granted, a sync is asked for. */
class PermissionStateObserver(
    private val owner: LifecycleOwner,
    private val sync: AppContainer,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the owner is destroyed. The block runs each time the owner reaches
        // STARTED.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (sync.syncOn() && hasSyncPermissions(sync.users.context)) {
                sync.requestSync()
            }
        }
    }
}

/** While sync is on, each change of the measurements (a record saved, edited or deleted) asks for a sync. */
class TaskStateObserver(
    private val owner: LifecycleOwner,
    private val sync: AppContainer,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // enabled() drops repeated values, so the table flow restarts only when the flag really
        // changes.
        sync.enabled()
            .flatMapLatest { enabled ->
                if (enabled) CoroutinesRoom.createFlow(sync.measurementDao.database, false, arrayOf("measurements")) { Unit }
                else emptyFlow()
            }
            .collect { sync.requestSync() }
    }
}
