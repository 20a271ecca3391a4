/*
 * Appends a sync switch row to the given items, checked according to state.first. The row is added
 * only when state.second is synced and the Health Connect SDK status is not 1. Otherwise the items
 * are returned unchanged.
 */
package app.home

import androidx.health.connect.client.HealthConnectClient
import app.fit.hasSyncPermissions
import app.measurement.User
import com.ralbelix.myheart.R

class TipsLoadLambda(
    private val holder: ItemsFactory
) : suspend (List<SwitchItem>, Pair<Boolean, User>) -> List<SwitchItem> {
    
    override suspend fun invoke(items: List<SwitchItem>, state: Pair<Boolean, User>): List<SwitchItem> {
        val context1 = holder.context
        
        val sync = context1.getString(R.string.pref_sync)
        
        val syncTrapLabel = context1.getString(R.string.trap_sync)
        
        val syncPermitted = hasSyncPermissions(context1)
        // The warning subtitle appears only when the switch is on without sync permissions. For
        // example, switch on and not permitted gives trap_sync, and switch off gives null.
        val subtitle = if (syncPermitted || !state.first) null else syncTrapLabel
        
        val switch = SwitchItem(sync, HomeSection.Account.order() + 3, subtitle, state.first)
        val q = if (state.second.isSynced) switch else null
        
        // The sync switch is only offered when Health Connect is not reported as unavailable
        return items + listOfNotNull(
            if (HealthConnectClient.getSdkStatus(context1, "com.google.android.apps.healthdata") != 1) q else null
        )
    }
}
