package app.fit

import android.content.Context
import android.preference.PreferenceManager
import healthconnect.StandInHealthConnectClient

/**
 * The connect-client interface as the sync gets it. getOrCreate gives the served client, or the in-memory
 * stand-in of stubs/ where the HEALTH_CONNECT_STAND_IN setting is on (no Health Connect provider here).
 */
interface HealthConnectClient : androidx.health.connect.client.HealthConnectClient {
    companion object {
        /**
         * Read on every call, so a change to the setting applies from the next call without a
         * restart; a missing key counts as off.
         */
        private fun standIn(context: Context) =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("HEALTH_CONNECT_STAND_IN", false)

        fun getOrCreate(context: Context): HealthConnectClient =
            if (standIn(context)) StandInHealthConnectClient.get(context)
            else ServedHealthConnectClient(androidx.health.connect.client.HealthConnectClient.getOrCreate(context))

        fun getSdkStatus(context: Context): Int =
            if (standIn(context)) androidx.health.connect.client.HealthConnectClient.SDK_AVAILABLE
            else androidx.health.connect.client.HealthConnectClient.getSdkStatus(context)
    }
}

/** The served client under the app's interface. */
internal class ServedHealthConnectClient(client: androidx.health.connect.client.HealthConnectClient) :
    HealthConnectClient, androidx.health.connect.client.HealthConnectClient by client
