/*
 * Runs the worker's doWork and completes its future with the result, or with any Throwable it
 * throws.
 */
package work

import androidx.work.CoroutineWorker

suspend fun workerJob(worker: CoroutineWorker) {
    try {
        val value = worker.doWork()
        worker.future.set(value)
    } catch (e: Throwable) {
        worker.future.setException(e)
    }
}
