/*
 * Stores a message string under one preference key. invoke builds a copy with the same host and
 * message and runs its invokeSuspend, which edits the data store of the host's context.
 */
package app.fit.tasks

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

/**
 * Writes [message] into the preferences data store of [host].
 */
class NotificationLambda(
    val host: FlowArgument,
    val message: String
) {

    suspend fun invoke(scope: CoroutineScope) {
        val completion = create(scope, null)
        completion.invokeSuspend(Unit)
    }

    /**
     * Both arguments are ignored; the copy keeps only host and message.
     */
    fun create(value: Any?, completion: Any?): NotificationLambda {
        return NotificationLambda(host, message)
    }

    suspend fun invokeSuspend(arg: Any?) {
        val host = host
        val context = host.context

        val i2 = with(FlowArgument) { context.dataStore }
        i2.edit { preferences -> preferences[PreferenceKeys.KEY] = message }
    }
}
