package app.slider.state

import app.interaction.Event
import app.node.NodeInvalidation

/**
 * Runs [SliderState.settle], then releases [token] from [resource] and invalidates it,
 * also when the animation fails or is cancelled.
 */
internal suspend fun SliderState.useResource(resource: ResourceHolder, token: Event) {
    try {
        settle()
    } finally {
        // The token is released before invalidation, so the refreshed node no longer sees it held.
        resource.resources.release(token)
        NodeInvalidation.invalidate(resource)
    }
}
