/*
 * Holds the tag list for tag input as LiveData that starts empty, plus a disposable container that
 * onCleared disposes, so subscriptions added to it end with the view model.
 */
package com.ralbelix.myheart.input

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.di.component.UserDataController
import tags.Tag

class TagsInputViewModel(
    val data: UserDataController,
)
    : ViewModel()
{
    val disposables = CompositeDisposable()
    val tagState = MutableLiveData(emptyList<Tag>())

    override fun onCleared() {
        disposables.dispose()
    }
}
