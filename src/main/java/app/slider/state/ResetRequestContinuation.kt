package app.slider.state

import app.fit.tasks.ScopedCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the events of [RequestOwner.eventSource] with a [ScopedCollector] bound to this owner and [scope].
 */
internal suspend fun RequestOwner.resetRequest(scope: CoroutineScope) {
    // Binds this owner itself and tag 2, unlike sendRequest.
    eventSource.events.collect(ScopedCollector(this, 2, scope))
}
