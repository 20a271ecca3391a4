package app.base

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel

/**
 * An application view model that data binding can observe: bound views register here and are told
 * when a property of the model changes.
 */
open class ObservableViewModel(app: Application) : AndroidViewModel(app), Observable {
    /**
     * Subclasses notify bound views through this registry. A callback hears of changes only while
     * it is registered.
     */
    @JvmField
    val callbacks = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }
}
