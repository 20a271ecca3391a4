package com.ralbelix.myheart.fit

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.ralbelix.myheart.MyHeartApplication
import healthsync.sync

class HealthSyncWorker(
    context: Context,
    workerParams: WorkerParameters
)
    : CoroutineWorker(context, workerParams)
{
    /**
     * Runs one sync with Health Connect through the application's health-sync container; a failed step
     * makes WorkManager retry the job later.
     */
    override suspend fun doWork(): Result {
        return if ((applicationContext as MyHeartApplication).healthSync.sync()) Result.success() else Result.retry()
    }
}
