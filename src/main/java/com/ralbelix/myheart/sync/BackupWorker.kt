/*
 * Runs a forced backup of every Items value for the current cloud user as WorkManager work.
 * Request.startWork turns the Single from createWork into a ListenableFuture; createWork checks
 * login state and the current user, then builds a BackupWorker and calls performBackup. That
 * method resolves a client through ClientCallable, backs up the items one after another and maps
 * the combined outcome to success or retry. Per-item subscriptions are added to disposables
 * through NetworkActivityIndicator, and the state subject starts at Idle.
 */
package com.ralbelix.myheart.sync

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import accounts.CloudAccounts

import cloud.ClientCallable
import cloud.CloudUser

import com.google.common.util.concurrent.ListenableFuture

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import session.LoginState

import state.StateOrEvent

class BackupWorker(private var backup: BackupSync, private var context: Context) {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private val state = BehaviorSubject.createDefault<StateOrEvent>(StateOrEvent.Idle)
    // Number of backup tasks still running; the state returns to idle when it drops to zero
    private var pendingCount = AtomicInteger(0)

    /**
     * An error on any item becomes false, and map builds the whole list before all checks it, so
     * every item is tried even after one fails; with Synced, an error and Synced, the list is
     * true, false, true and the result is false.
     */
    private fun performBackup(user: CloudUser): Single<Boolean> {

        return Single.fromCallable(ClientCallable(user))
                .map { _ ->
                    Items.values().map { item ->
                        backup.backupItemForced(item, user.uid)
                                .map { it == SyncItemStatus.Synced }
                                .onErrorReturn { false }
                                .doOnSubscribe { NetworkActivityIndicator.addDisposable(disposables, it) }
                                .doFinally { backup.setSynced(true) }
                                .blockingGet()
                    }.all { it }
                }

    }

    /**
     * Only the drop to exactly zero emits Idle: going from 2 to 1 emits nothing, while going from
     * 1 to 0 emits Idle.
     */
    private fun onTaskFinished() {
        if (pendingCount.decrementAndGet() == 0)
            state.onNext(StateOrEvent.Idle)
    }

    val isBusy: Boolean
        get() = pendingCount.get() >0


    class Request(private val context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {

        // Set by the app's worker factory (app.base.WorkerFactory) right after construction,
        // before createWork can read it.
        @Inject
        lateinit var backup: BackupSync

        fun createWork(): Single<Result> {

            val isLoggedIn = LoginState.isLoggedIn(context)
            val user = CloudAccounts.getCurrentUser(context)

            // A missing login or user yields retry rather than failure, so the work is scheduled
            // again.
            return if (isLoggedIn && user != null){
                BackupWorker(backup, context.applicationContext).performBackup(user).map {
                    when(it){
                        true -> Result.success()
                        false -> Result.retry()
                    }
                }
            } else Single.just(Result.retry())
        }

        // RxWorker's part (work-rxjava2 is not served at 2.8.1): createWork runs on the worker's
        // background executor and its result or error completes the work; cancelling disposes it.
        override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
            val disposable = createWork().subscribeOn(Schedulers.from(backgroundExecutor))
                .subscribe({ completer.set(it) }, { completer.setException(it) })
            completer.addCancellationListener({ disposable.dispose() }, backgroundExecutor)
            "BackupWorker.Request"
        }
    }
}
