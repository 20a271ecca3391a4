/*
 * Holds the BackupState given at construction and exposes its stateSubject directly as state.
 */
package com.ralbelix.myheart.sync

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.backup.BackupState

class BackupViewModel(application: Application, @JvmField val worker: BackupState) : AndroidViewModel(application) {
    val state = worker.stateSubject
}
