package app.fit

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.BloodPressureRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.metadata.Metadata
import app.measurement.Measurement
import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException

/** The Health Connect permissions the sync needs: read and write blood pressure and heart rate. */
val PERMISSIONS: Set<String> = setOf(
    HealthPermission.getReadPermission(BloodPressureRecord::class),
    HealthPermission.getWritePermission(BloodPressureRecord::class),
    HealthPermission.getReadPermission(HeartRateRecord::class),
    HealthPermission.getWritePermission(HeartRateRecord::class)
)

/** Whether Health Connect granted every sync permission; false where Health Connect is not available. */
suspend fun hasSyncPermissions(context: Context): Boolean =
    HealthConnectClient.getSdkStatus(context) == androidx.health.connect.client.HealthConnectClient.SDK_AVAILABLE &&
        HealthConnectClient.getOrCreate(context).permissionController.getGrantedPermissions().containsAll(PERMISSIONS)

/**
 * The OK of the Health Connect screen's install prompt: opens Health Connect's page in the app store, as the
 * connect-client library sends a user to install its provider.
 */
fun onDialogClick(screen: GoogleHealthFragment) {
    // requireContext throws if the fragment is not attached, so this must run while the screen is
    // shown.
    val context = screen.requireContext()
    context.startActivity(
        Intent(Intent.ACTION_VIEW).apply {
            // Limited to the Play Store app; on a device without it, startActivity throws
            // ActivityNotFoundException.
            setPackage("com.android.vending")
            // The url value sits inside the query, so it is percent-encoded.
            data = Uri.parse("market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding")
            putExtra("overlay", true)
            putExtra("callerId", context.packageName)
        }
    )
}

/** Whether the Health Connect service is installed and usable on this device. */
fun isHealthConnectAvailable(context: Context): Boolean =
    HealthConnectClient.getSdkStatus(context) == androidx.health.connect.client.HealthConnectClient.SDK_AVAILABLE

/**
 * Each call fetches the whole granted set again, so checking several permissions this way queries
 * the controller once per permission.
 */
private suspend fun androidx.health.connect.client.HealthConnectClient.hasPermission(permission: String): Boolean =
    permission in permissionController.getGrantedPermissions()

/**
 * These four, unlike hasSyncPermissions, do not check the SDK status first; they need a client
 * already obtained.
 */
suspend fun androidx.health.connect.client.HealthConnectClient.hasBloodPressureReadPermission() =
    hasPermission(HealthPermission.getReadPermission(BloodPressureRecord::class))

suspend fun androidx.health.connect.client.HealthConnectClient.hasBloodPressureWritePermission() =
    hasPermission(HealthPermission.getWritePermission(BloodPressureRecord::class))

suspend fun androidx.health.connect.client.HealthConnectClient.hasHeartRateReadPermission() =
    hasPermission(HealthPermission.getReadPermission(HeartRateRecord::class))

suspend fun androidx.health.connect.client.HealthConnectClient.hasHeartRateWritePermission() =
    hasPermission(HealthPermission.getWritePermission(HeartRateRecord::class))

/** runCatching that lets cancellation through, so a cancelled sync stops instead of counting as failed. */
inline fun <R> runCatchingCancellable(block: () -> R): Result<R> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        // Must stay before the Throwable catch: CancellationException is a Throwable, and the
        // first matching catch wins.
        throw e
    } catch (e: Throwable) {
        // Errors as well as exceptions end up here, so block failures of any kind come back as a
        // failure result.
        Result.failure(e)
    }

/** A stored time (epoch milliseconds) as an Instant. */
fun Long.toInstant(): Instant = Instant.ofEpochMilli(this)

/** A new record of the user, before anything is set. */
fun Measurement(userId: Long): Measurement = Measurement(userId, 0)

/** A copy with the values the sync sets; id, user, pending state, version and the rest stay. */
fun Measurement.copyWith(
    systolic: Int = this.systolic,
    diastolic: Int = this.diastolic,
    pulse: Int = this.pulse,
    date: Long = this.date,
    lastModifiedDate: Long? = this.lastModifiedDate,
    bpId: String? = healthBloodPressureId,
    hrId: String? = healthPulseId,
    dataOrigin: String? = healthOriginPackageName,
    synced: Boolean = isSynced,
): Measurement = Measurement.copy(this, systolic, diastolic, pulse, date, lastModifiedDate, version, bpId, hrId, dataOrigin, synced, weatherData, 512)

/** Metadata of a record the app writes: its client id and version (manual entry). */
fun Metadata(clientRecordId: String, clientRecordVersion: Long): Metadata = Metadata.manualEntry(clientRecordId, clientRecordVersion)
