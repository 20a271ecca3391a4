package app.filter

import kotlin.coroutines.Continuation

/** Shows each built filter list on the sheet at once (the view model's filter state). */
class ViewModelUpdater(private val viewModel: FilterViewModel, continuation: Continuation<Unit>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        // Throws if the value is not a FilterState, and a StateFlow does not emit a value equal to
        // its current one.
        viewModel._filterState.value = state as FilterState
    }
}
