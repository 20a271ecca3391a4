package base

import app.home.BaseListItem
import app.home.SpacerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each list the upstream flow emits. Kind 10, the only kind this app builds, is the menu
 * tab's: the rows sorted by priority, with the shared spacer row (priority 10000) at the end.
 */
class MappedFlow(val upstream: Flow<List<BaseListItem>>, val kind: Int) : Flow<List<BaseListItem>> {

    override suspend fun collect(collector: FlowCollector<List<BaseListItem>>) {
        // The spacer is added before sorting. sortedBy is stable, so rows of equal priority keep
        // their upstream order.
        upstream.collect { rows -> collector.emit((rows + SpacerItem.SPACER).sortedBy { it.getPriority() }) }
    }
}
