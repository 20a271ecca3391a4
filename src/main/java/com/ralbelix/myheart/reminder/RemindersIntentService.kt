package com.ralbelix.myheart.reminder

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.di.component.UserDataController
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.tasks2.MultiTaskCallable

class RemindersIntentService(context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {

    @Inject
    lateinit var reminders: UserDataController

    fun createWork(): Single<Result> {
        // The worker result is whatever the shown call chain emits.
        @Suppress("UNCHECKED_CAST")
        val reactive = Single.fromCallable(MultiTaskCallable(10, this)) as Single<Result>
        return reactive
    }

    // RxWorker's part (work-rxjava2 is not served at 2.8.1): createWork runs on the worker's
    // background executor and its result or error completes the work; cancelling disposes it.
    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
        val disposable = createWork().subscribeOn(Schedulers.from(backgroundExecutor))
            .subscribe({ completer.set(it) }, { completer.setException(it) })
        completer.addCancellationListener({ disposable.dispose() }, backgroundExecutor)
        "RemindersIntentService"
    }
}
