package work

import androidx.work.CoroutineWorker

/**
 * Each call throws IllegalStateException without using the model or the worker.
 */
suspend fun foregroundJob(viewModel: ForegroundModel, worker: CoroutineWorker) {
    throw IllegalStateException("Not implemented")
}
