/*
 * Feeds the graph screen from the user's measurements. On creation it reads five visibility flags
 * from the default shared preferences. It then maps every measurement update through
 * GraphMeasurementsMapper on an IO thread and passes results or errors to GraphPlotObserver. The
 * subscription is held in disposables and ends in onCleared.
 */
package com.ralbelix.myheart.graph

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.plot.GraphMeasurementsMapper
import app.plot.GraphPlotObserver
import app.di.component.UserDataController

class GraphFragmentViewModel(
        val context: Context,
        val dataStore: UserDataController,
        val categories: CategoryFlyweight
     ) : ViewModel() 
{
    private val disposables = CompositeDisposable()
    val categoryState: MutableLiveData<List<*>> = MutableLiveData(emptyList<Any>())
    val titleText = MutableLiveData("")

    init {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        // Each flag is read only once in init and defaults to shown when unset, so a change to
        // these preferences affects only a newly created view model.
        val showSystolic = sharedPreferences.getBoolean("KEY_ISSHOWN_SYSTOLIC", true)
        val showDiastolic = sharedPreferences.getBoolean("KEY_ISSHOWN_DIASTOLIC", true)
        val showPulse = sharedPreferences.getBoolean("KEY_ISSHOWN_PULSE", true)
        val showWeight = sharedPreferences.getBoolean("KEY_ISSHOWN_WEIGHT", true)
        val showTrends = sharedPreferences.getBoolean("KEY_ISSHOWN_TRENDS", true)

        disposables.add(
                dataStore.measurements.observeUserUpdates()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map { GraphMeasurementsMapper(this, showSystolic, showDiastolic, showPulse, showWeight, showTrends).invoke(it)!! }
                        .subscribe({ GraphPlotObserver(this, 0).invoke(it) }, { GraphPlotObserver(this, 1).invoke(it) })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
