package coroutines

import collectors.ListCollector
import events.EventSource
import kotlinx.coroutines.CoroutineScope
import snapshot.StateList

/**
 * The scope parameter of invoke is never read; collection runs in the caller's coroutine until it
 * is cancelled.
 */
internal class FlowLaunchContinuation(
  val source: EventSource,
  val scope: StateList
) {
  // Collects the source's events into the list for as long as the coroutine runs.
  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    source.flow.collect(ListCollector(2, scope))
  }
}
