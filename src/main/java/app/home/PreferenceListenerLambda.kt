package app.home

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Sends the key of each change in the given preferences (the "tips" file) into the producer.
 */
class PreferenceListenerLambda(
    private val preferences: SharedPreferences
) : suspend (ProducerScope<String?>) -> Unit {
    
    /**
     * Keeps the listener registered until the producer closes, then unregisters it so the
     * preferences do not keep a reference to the scope.
     */
    override suspend fun invoke(notifiable: ProducerScope<String?>) {
        val value = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> notifiable.trySend(key) }
        preferences.registerOnSharedPreferenceChangeListener(value)
        notifiable.awaitClose {
            preferences.unregisterOnSharedPreferenceChangeListener(value)
        }
    }
}
