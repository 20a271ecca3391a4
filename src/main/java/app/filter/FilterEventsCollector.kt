package app.filter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/** Hands each "filters allowed" value of the view model to FiltersCoroutine (closes the sheet on false). */
class FilterEventsCollector(private val fragment: FilterFragment, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a FiltersCoroutine still running when a newer value arrives.
        fragment.viewModel.flow.collectLatest(FiltersCoroutine(fragment, null) as suspend (Boolean) -> Unit)
    }
}
