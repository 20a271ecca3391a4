/*
 * Emits one empty string to the collector, then returns, ending the flow.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

class TipsFlowCollectLambda : suspend (FlowCollector<String>) -> Unit {
    
    override suspend fun invoke(flow: FlowCollector<String>) {
        flow.emit("")
    }
}
