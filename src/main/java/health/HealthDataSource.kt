package health

import app.dispatch.AppContainer
import healthsync.requestSync

/** The Health Connect screen's data source: sync asks the application's health-sync container for a sync now. */
class HealthDataSource(private val healthSync: AppContainer) {
    /**
     * KEEP: asking again while a request waits adds nothing.
     */
    fun sync() = healthSync.requestSync()
}
