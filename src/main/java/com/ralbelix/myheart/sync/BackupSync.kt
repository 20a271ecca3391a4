package com.ralbelix.myheart.sync

import app.async.SwitchedLambda
import app.backup.BackupState
import app.backup2.DriveServiceProvider
import app.tasks2.MultiTaskCallable
import com.google.api.services.drive.model.FileList
import io.reactivex.Single

/** What the backup worker backs up: the one Drive backup file of this install (users, records, tags, filters, reminders). */
enum class Items { Backup }

/** The result of backing up one item. */
enum class SyncItemStatus { Synced, Failed }

/**
 * The Drive backup engine the daily worker runs: the same upload as the backup screen's button
 * (the app-data listing, then SwitchedLambda's upload into this install's backup file), through
 * the signed-in account's Drive.
 */
class BackupSync(private val state: BackupState) {

    /** Whether the last backup run has finished. */
    var finished = false
        private set

    /**
     * Runs on each subscription. When no Drive service can be made, the result is Failed rather
     * than an error.
     */
    fun backupItemForced(item: Items, uid: String): Single<SyncItemStatus> = Single.fromCallable {
        val credential = DriveServiceProvider.createDriveService(state.context)
            ?: return@fromCallable SyncItemStatus.Failed
        // An exception from the listing or the upload reaches the subscriber as an error, not as
        // Failed.
        val files = MultiTaskCallable(1, credential).call() as FileList
        // Any result but true, null included, counts as Failed.
        if (SwitchedLambda(state, 4, credential).invoke(files) == true) SyncItemStatus.Synced else SyncItemStatus.Failed
    }

    fun setSynced(synced: Boolean) {
        finished = synced
    }
}

/** Keeps the subscriptions of running network work, so they can be disposed together. */
object NetworkActivityIndicator {
    @JvmStatic
    fun addDisposable(disposables: io.reactivex.disposables.CompositeDisposable, disposable: io.reactivex.disposables.Disposable) {
        disposables.add(disposable)
    }
}
