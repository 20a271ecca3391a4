package app.nestedscroll

import coroutines.CoroutineScope
import node.NodeTraversal
import unit.Velocity

/**
 * The element which can be used to launch actions to nested scrolling system.
 */
class NestedScrollDispatcher {
    var scope: CoroutineScope? = null

    /**
     * Reads scope on each call, so a scope assigned later is still returned; replacing the
     * provider stops scope being used.
     */
    var scopeProvider: () -> CoroutineScope? = { scope }

    var connection: NestedScrollConnection? = null

    /**
     * Dispatches post-fling velocities to the parent of the attached [connection].
     *
     * @param consumed the [Velocity] consumed so far
     * @param available the [Velocity] still available
     * @return the [Velocity] consumed by the parent, or zero when there is no attached parent
     */
    public suspend fun dispatchPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        // Only an attached connection is searched, and the ancestor found must be a
        // NestedScrollConnection or the cast throws.
        val attachedConnection = connection?.takeIf { it.isAttached }?.let { NodeTraversal.findAncestor(it) as NestedScrollConnection? }
        // With no parent nothing is consumed, so the caller keeps all of available.
        if (attachedConnection == null) return Velocity(0L)
        return attachedConnection.onPostFling(consumed, available)
    }

    /**
     * Dispatches pre-fling velocity to the parent of the attached [connection].
     *
     * @param available the [Velocity] available for the fling
     * @return the [Velocity] consumed by the parent, or zero when there is no attached parent
     */
    public suspend fun dispatchPreFling(available: Velocity): Velocity {
        val attachedConnection = connection?.takeIf { it.isAttached }?.let { NodeTraversal.findAncestor(it) as NestedScrollConnection? }
        if (attachedConnection == null) return Velocity(0L)
        return attachedConnection.onPreFling(available)
    }

    /**
     * Returns the scope supplied by [scopeProvider]; throws [IllegalStateException] when none is available.
     */
    public val coroutineScope: CoroutineScope
        get() {
            return checkNotNull(scopeProvider()) {
                "in order to access nested coroutine scope " +
                    "you need to attach dispatcher to the `Modifier.nestedScroll` first."
            }
        }
}
