package app.input

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import app.base.ObservableViewModel
import app.di.component.UserDataController

/**
 * Holds the weight toggle state, seeded from the stored preference, and the default weight used
 * when no entry provides one.
 */
class WeightViewModel(app: Application, val data: UserDataController) : ObservableViewModel(app) {
    var isLoaded = false
    val defaultWeight: Float = 80f
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>())
    val weightToggleKey: String = "KEY_WEIGHT_TOGGLE"

    private val weightToggleLiveData = MutableLiveData<Boolean>()

    init {
        // The literal must match weightToggleKey, since the fragment reads the preference through
        // that key.
        getWeightToggleLiveData().value = preferences.getBoolean("KEY_WEIGHT_TOGGLE", false)
    }

    // Each access also notifies bound views that the model changed.
    fun getWeightToggleLiveData(): MutableLiveData<Boolean> {
        // The notification runs in finally, after the return value is taken, so every read or
        // write through this getter fires a change event.
        val registry = callbacks
        try {
            return weightToggleLiveData
        } finally {
            registry.notifyChange(this, 0)
        }
    }
}
