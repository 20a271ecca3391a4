/*
 * Shows a permission request dialog at most once, when the reminders flow's first value is
 * non-null. A flag in the private "default" preferences blocks later runs. It is set before the
 * dialog opens, so pressing Cancel still counts as shown. Any throwable is logged and dropped.
 */
package app.base

import android.content.Context
import app.dialog.AlertDialogBuilder
import app.flow.FlowBuilder
import app.log.ErrorLog
import com.ralbelix.myheart.MyHeartActivity
import com.ralbelix.myheart.R
import kotlinx.coroutines.flow.firstOrNull

suspend fun showPermissionPrompt(activity: MyHeartActivity) {
    try {
        val sp = activity.getSharedPreferences("default", Context.MODE_PRIVATE)
        if (sp.getBoolean("key_shown_permission_preferences", false)) {
            return
        }

        val repository = activity.data.reminders
        // firstOrNull suspends until one value arrives. If the flow ends empty it returns null,
        // and then no dialog is shown and the flag stays unset.
        val shownList: List<*>? = DataFlow(FlowBuilder.build(repository.all()), 0).firstOrNull()
        if (shownList != null) {
            sp.edit().apply {
                putBoolean("key_shown_permission_preferences", true)
            }.apply()

            AlertDialogBuilder(activity).apply {
                setTitle(R.string.request_permission_title)
                setMessage(R.string.request_permission_description)
                setPositiveButton(R.string.ok, ActivityClickListener(activity, 0))
                setNegativeButton(R.string.cancel, null)
            }.show()
        }
    }
    catch (crash: Throwable) {
        ErrorLog.d(crash)
    }
}
