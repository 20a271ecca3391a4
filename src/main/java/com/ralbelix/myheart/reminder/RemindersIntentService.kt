package com.ralbelix.myheart.reminder

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import Bb.h_2
import app.di.component.UserDataController
import io.reactivex.Single
import javax.inject.Inject
import app.tasks2.MultiTaskCallable

class RemindersIntentService(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams) {

    @Inject
    lateinit var reminders: UserDataController

    override fun createWork(): Single<Result> {
        // The worker result is whatever the shown call chain emits; the arguments 10 and 1 are
        // passed through unchanged.
        val reactive = h_2(MultiTaskCallable(10, this), 1)
        return reactive
    }
}
