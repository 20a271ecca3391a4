package app.input

import androidx.lifecycle.ViewModel
import app.di.component.MeasurementCursor
import app.di.component.UserDataController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds what the pressure page prefills its pickers with: the systolic and diastolic of the
 * current user's latest reading.
 */
class PressureViewModel(val data: UserDataController) : ViewModel() {

    /** Emits once, on the main thread, and completes empty when the user has no reading yet. */
    @Suppress("UNCHECKED_CAST")
    val autofill: Maybe<Pair<Int, Int>> = (data.measurements.observeLatest() as Observable<MeasurementCursor>)
        .firstElement()
        .subscribeOn(Schedulers.io())
        .filter { cursor -> cursor.moveToFirst() }
        .map { cursor -> cursor.measurement.let { Pair(it.systolic, it.diastolic) } }
        .observeOn(AndroidSchedulers.mainThread())
}
