package com.ralbelix.myheart.graph

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import category.CategoryFlyweight
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import plot.DataScope
import app.di.component.UserDataController

class GraphFragmentViewModel(
        private val activity: Context,
        private val data: UserDataController,
        private val categoryFlyweight: CategoryFlyweight
     ) : ViewModel() 
{
    private val disposables = CompositeDisposable()
    val categoryState: MutableLiveData<List<CategoryType>> = MutableLiveData(emptyList())
    val titleText = MutableLiveData("")

    init {
        // Each series flag defaults to true, so a series is shown until its key is stored as
        // false.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

        val showSystolic = sharedPreferences.getBoolean("KEY_ISSHOWN_SYSTOLIC", true)
        val showDiastolic = sharedPreferences.getBoolean("KEY_ISSHOWN_DIASTOLIC", true)
        val showPulse = sharedPreferences.getBoolean("KEY_ISSHOWN_PULSE", true)
        val showWeight = sharedPreferences.getBoolean("KEY_ISSHOWN_WEIGHT", true)
        val showTrends = sharedPreferences.getBoolean("KEY_ISSHOWN_TRENDS", true)

        disposables.add(
                data.measurements.observe()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(DataScope(this, showSystolic, showDiastolic, showPulse, showWeight, showTrends))
                        .subscribe(
                                { guiContext ->
                                    categoryState.postValue(guiContext.plotData)
                                    titleText.postValue(guiContext.title)
                                },
                                { err -> titleText.postValue(err.message ?: "") }
                        )
        )
    }

    override fun onCleared() {
        // Ends the measurements subscription so it stops posting into LiveData after the ViewModel
        // is cleared.
        disposables.dispose()
    }
}
