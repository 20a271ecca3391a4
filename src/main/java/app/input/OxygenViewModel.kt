package app.input

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.component.MeasurementCursor
import app.di.component.UserDataController

/**
 * State of the oxygen page: whether the SpO2 input is switched on, and the reading the picker
 * starts from.
 */
class OxygenViewModel(val repository: UserDataController) : ViewModel() {
    /** True while the SpO2 input is on; the binding shows the picker then. Off at first, until the add button. */
    val flag = MutableLiveData(false)

    /** The cursor holds a latest reading. */
    fun isValid(cursor: MeasurementCursor): Boolean = cursor.moveToFirst()

    /** The latest reading's SpO2; 0 when it had none. */
    fun toOxygen(cursor: MeasurementCursor): Int = cursor.measurement.oxygenSaturation
}
