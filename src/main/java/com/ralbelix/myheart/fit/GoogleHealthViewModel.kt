/*
 * Combines Health Connect availability, a permission flag and a pending screen action into one
 * screen state. Every connected state is passed to SyncStartCoroutine. If Health Connect is
 * present at creation, availability is a constant true; otherwise it starts at false and is
 * checked again after each package install broadcast. The permission flag starts false and only
 * refreshConnectionState writes it, once at creation and again for each new non-null lastError
 * value. The combined state is shared in viewModelScope while it is observed, with Loading as its
 * initial value.
 */
package com.ralbelix.myheart.fit

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fit.ConnectedState
import app.fit.DisconnectedState
import app.fit.LoadingState
import app.fit.SyncStartCoroutine
import app.fit.UiAction
import app.fit.HealthScreenState
import app.fit.hasSyncPermissions as hasHealthPermissions
import app.fit.isHealthConnectAvailable
import health.HealthDataSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class GoogleHealthViewModel(
    val application: Application,
    @JvmField val healthSource: HealthDataSource,
    )
    : ViewModel()
{
    /**
     * Starts false, so the screen shows Disconnected rather than Connected until the first
     * permission check completes.
     */
    private val permissionGranted = MutableStateFlow(false)
    private val lastError = MutableStateFlow<Throwable?>(null)

    /** The action the screen performs next (install prompt or permission request); the screen clears it. */
    @JvmField
    val pendingAction = MutableStateFlow<UiAction?>(null)

    /**
     * Assigned once in init; a change in any of the four inputs yields a new state, and an equal
     * state is not emitted twice in a row.
     */
    val uiState: StateFlow<HealthScreenState>

    init {
        val healthConnectAvailable: Flow<Boolean> = if (isHealthConnectAvailable(application)) {
            flowOf(true)
        } else {
            // Dostępność sprawdzana ponownie po instalacji pakietu
            callbackFlow {
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // The scheme-specific part of the data URI is the installed package name;
                        // a broadcast without data sends null, which filterNotNull drops.
                        trySend(intent.data?.schemeSpecificPart)
                    }
                }
                val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
                filter.addDataScheme("package")
                // Registered on the application context, so the receiver's life follows collection
                // of this flow rather than any activity.
                application.registerReceiver(receiver, filter)
                // Runs when collection stops, such as five seconds after the last uiState
                // subscriber leaves; the next subscriber registers a fresh receiver and again
                // starts from false.
                awaitClose { application.unregisterReceiver(receiver) }
            }
                .filterNotNull()
                .map { isHealthConnectAvailable(application) }
                .onStart { emit(false) }
        }

        // lastError is a trigger only, so its value is ignored. combine waits for all four flows
        // to emit once, and until then stateIn serves Loading.
        uiState = combine(
            lastError,
            permissionGranted,
            healthConnectAvailable.catch { emit(false) },
            pendingAction,
        ) { _, haveAllPermissions, available, action ->
            HealthScreenState(
                when {
                    // Availability is checked before permissions, so a missing Health Connect
                    // shows Disconnected even when permissions are granted.
                    !available -> DisconnectedState.INSTANCE
                    !haveAllPermissions -> DisconnectedState.INSTANCE
                    else -> ConnectedState.INSTANCE
                },
                action,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            HealthScreenState(
                LoadingState.INSTANCE,
                null,
            ),
        )

        Timber.d("Creating VM")
        viewModelScope.launch {
            refreshConnectionState()
        }
        viewModelScope.launch {
            // Because lastError is a StateFlow, setting the same Throwable again does not emit, so
            // a re-check happens only for a different error.
            lastError.filterNotNull().collect { refreshConnectionState() }
        }
        // Each connected state starts a sync.
        uiState.filter { it.screen == ConnectedState.INSTANCE }
            .onEach(SyncStartCoroutine(this, null) as suspend (HealthScreenState) -> Unit)
            .launchIn(viewModelScope)
    }

    /**
     * If the new result equals the current value, the StateFlow does not emit and uiState stays
     * unchanged.
     */
    suspend fun refreshConnectionState() {
        // Błąd przy sprawdzaniu uprawnień nie zmienia stanu
        runCatching {
            permissionGranted.update { hasHealthPermissions(application) }
        }
    }
}
