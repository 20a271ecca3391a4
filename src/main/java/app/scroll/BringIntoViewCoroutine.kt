package app.scroll

import app.geometry.Bounds
import app.node.NodeCoordinates
import app.viewport.ScrollEntry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until the scroller finishes this request, returning at once when the bounds are null or
 * already fully visible in the viewport.
 */
suspend fun FilterRepository.bringIntoView(coordinates: NodeCoordinates, boundsProvider: () -> Bounds?) {
	val scroller = this.scroller
	val localRect = LocalRectProvider(this, coordinates, boundsProvider)
	val initial = localRect()
	if (initial == null || scroller.isFullyVisible(initial, scroller.viewportSize)) return

	suspendCancellableCoroutine<Unit> {
		val request = ScrollEntry(localRect, it)
		val queue = scroller.queue

		val items = queue.items
		// Bounds may have gone null since the visibility check; the caller then resumes without
		// queuing a request.
		val bounds = localRect() ?: run {
			it.resume(Unit)
			return@suspendCancellableCoroutine
		}

		// Registered before insertion so a cancelled caller never leaves a stale entry for the
		// scroller to process.
		it.invokeOnCancellation {
			queue.remove(request)
		}

		/*
		 * Insert after the last queued request whose bounds contain the new request's bounds,
		 * or at the head if there is none. A queued request whose bounds do not nest with the
		 * new ones is cancelled when it is the last one in the queue.
		 */
		var isEqual = false
		// Scans from the tail so the deepest enclosing request is found first; entries whose
		// bounds are now null are skipped.
		for (i in items.indices.reversed()) {
			val viewPos = items[i].task() ?: continue
			val minimum = bounds.intersect(viewPos)
			if (minimum == bounds) {
				isEqual = true
				items.add(i + 1, request)
				break
			} else if (minimum != viewPos) {
				val e = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
				for (j in items.lastIndex..i)
					items[j].continuation.cancel(e)
			}
		}
		if (!isEqual)
			items.add(0, request)

		// Starts the scroller only when it is idle.
		if (!scroller.processing) scroller.process()
	}
}
