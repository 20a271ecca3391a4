package app.filter

import kotlin.coroutines.Continuation

/** Hands the checked filters of a settled filter list to the records' query (its quick filters). */
class ViewModelCollector(private val viewModel: FilterViewModel, continuation: Continuation<Unit>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        // Only checked filters are passed on, and an empty list is still sent. A value that is not
        // a FilterState throws ClassCastException.
        val checked = (state as FilterState).filters.filter { it.isEnabled }
        viewModel.repository.measurementQuery.selectedTagsSubject.onNext(checked)
    }
}
