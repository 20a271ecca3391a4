package app.fit.tasks

import com.ralbelix.myheart.fit.GoogleHealthViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.flow.nullArrayFactory

/**
 * Mode chooses the wrapper's behaviour, and upstream and argument are cast to match it: modes 0
 * and 1 map values through ScopedCollector, 3 catches failures, 4 combines three flows and the rest
 * combine four. (Mode 2, the menu rows, is app/home/MenuRows.kt.)
 */
class FlowWrapper(
    val upstream: Any?,
    val mode: Int,
    val argument: Any?
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                (upstream as Flow<Any?>).collect(ScopedCollector(collector, 0, argument as FlowArgument))
            }
            1 -> {
                (upstream as Flow<Any?>).collect(ScopedCollector(collector, 3, argument as GoogleHealthViewModel))
            }
            3 -> {
                // catchImpl returns null when upstream finishes normally, so the catch action runs
                // only on failure.
                val e = (upstream as Flow<Any?>).catchImpl(collector)
                if (e != null) {
                    // Upstream failed: hand the cause to the catch action
                    (argument as suspend (FlowCollector<Any?>, Throwable) -> Unit).invoke(collector, e)
                }
            }
            4 -> {
                // Combines three flows
                val transform = argument as suspend (Any?, Any?, Any?) -> Any?
                collector.combineInternal(upstream as Array<Flow<Any?>>, nullArrayFactory()) { args ->
                    emit(transform(args[0], args[1], args[2]))
                }
            }
            else -> {
                // Combines four flows
                val transform = argument as suspend (Any?, Any?, Any?, Any?) -> Any?
                collector.combineInternal(upstream as Array<Flow<Any?>>, nullArrayFactory()) { args ->
                    emit(transform(args[0], args[1], args[2], args[3]))
                }
            }
        }
    }
}
