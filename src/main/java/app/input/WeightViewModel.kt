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

    // A read only: the binding reads this in executeBindings, so a change notice here would ask for
    // another rebind on every frame. The LiveData itself tells bound views of new values.
    fun getWeightToggleLiveData(): MutableLiveData<Boolean> = weightToggleLiveData
}
