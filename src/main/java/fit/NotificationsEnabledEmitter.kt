package fit

import app.fit.PreferenceChangeListener
import app.preferences.AppPreferencesProvider
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Sends whether Health Connect sync is on (KEY_ENABLED): once at start, then on each change.
 */
class NotificationsEnabledEmitter(
    private val preferences: AppPreferencesProvider
) : suspend (ProducerScope<Boolean>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        // A missing key reads as off.
        scope.send(preferences.getPreferences().getBoolean("KEY_ENABLED", false))
        val listener = PreferenceChangeListener(scope, preferences)
        // SharedPreferences holds its listeners only weakly. The awaitClose block below keeps this
        // listener referenced until the producer closes.
        preferences.getPreferences().registerOnSharedPreferenceChangeListener(listener)
        // The listener stays registered until the producer closes.
        scope.awaitClose { preferences.getPreferences().unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
