/*
 * Runs a suspending block on one value and returns whatever the block returns.
 */
package flow

suspend fun <T, R> SuspendingCollector(
  value: T,
  block: suspend (T) -> R
) = block(value)
