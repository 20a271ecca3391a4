package app.slider.state

import app.fit.tasks.ScopedCollector
import app.interaction.EventSource
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the events of this source with a [ScopedCollector] bound to [source] and [scope].
 */
internal suspend fun EventSource.sendRequest(source: OnValueChangedListener, scope: CoroutineScope) {
    // Same as resetRequest except it binds a separate listener and tag 1.
    events.collect(ScopedCollector(source, 1, scope))
}
