package com.ralbelix.myheart.fit

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

class HealthSyncWorker(
    context: Context,
    workerParams: WorkerParameters
)
    : CoroutineWorker(context, workerParams)
{
    /**
     * Always reports success without doing any work, so WorkManager never retries this job.
     */
    override suspend fun doWork(): Result {
        return Result.success()
    }
}
