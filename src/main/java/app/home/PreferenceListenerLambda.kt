package app.home

import android.content.SharedPreferences
import app.internal.utils.CallbackHelper
import app.measurement.query.PreferenceListener
import kotlinx.coroutines.channels.ProducerScope

class PreferenceListenerLambda(
    private val preferences: SharedPreferences
) : suspend (ProducerScope<SwitchItem>) -> Unit {
    
    /**
     * Keeps the listener registered until the producer closes, then unregisters it so the
     * preferences do not keep a reference to the scope.
     */
    override suspend fun invoke(notifiable: ProducerScope<SwitchItem>) {
        val value = PreferenceListener(notifiable)
        preferences.registerOnSharedPreferenceChangeListener(value)
        CallbackHelper.awaitClose(notifiable) {
            preferences.unregisterOnSharedPreferenceChangeListener(value)
        }
    }
}
