/*
 * Migrates an exported backup for the signed-in Google account as RxWorker work. createWork
 * requires the account captured when the worker is built and throws when it is absent. Otherwise
 * it resolves a client through ClientCallable, then chains handler lookup, authorization, the
 * migration and a statistics report on the io scheduler before returning success.
 */
package com.ralbelix.myheart.sync.core

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import accounts.CloudAccounts

import cloud.ClientCallable

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class MigrationWorker(private val context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams) {

    /**
     * Read once at construction, so a sign-in after the worker is created is not seen by
     * createWork.
     */
    private val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)

    override fun createWork(): Single<Result> {

        Timber.d("Starting migration")

        val proceed = account != null

        if (proceed) {
            Timber.d("Proceeding - signed in")
        } else {
            Timber.d("Not signed in")
            throw IllegalStateException("User is not signed in")
        }

        return Single.fromCallable(ClientCallable(CloudAccounts.getCurrentUser(context)!!))
                .map { it.handlerLookup() }
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map { it.getAuthorization() }
                .doOnSuccess { it.migrateExportedBackup(account!!) }
                .map { it.reportStatisticsActionFinished() }
                .flatMap {
                    Timber.d("Finished migration")
                    Single.just(Result.success())
                }
    }
}
