/*
 * Builds a filter pipeline for FilterViewModel from the stored tags and three view model flows,
 * then collects it until cancelled. combine emits whenever any source emits, once each has emitted
 * at least once. Every combined value reaches ViewModelUpdater, but later steps see only values
 * that stayed unchanged for a second. Any exception ends the pipeline and is logged instead of
 * rethrown.
 */
package app.filter

import kotlinx.coroutines.flow.combine
import app.di.component.UserDataController
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.Flow as Stream
import timber.log.Timber
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn

class FilterFragmentLoader(private val repository: UserDataController,
                           private val viewModel: FilterViewModel
) {

    // Combines the stored filters with the view model's filter states and collects them; failures are logged
    suspend operator fun invoke() {
        runCatching {
            val storedFilters = repository.tagRepository.observeTags().asFlow()
            val sources = arrayOf<Stream<Any?>>(
                storedFilters,
                viewModel.tagFilters,
                viewModel.categoryFilters,
                viewModel.dateRange,
            )
            // flowOn moves the sources and the combining function onto Default, while the steps
            // after it stay in the caller's context.
            val combinedFlow = (
                combine(sources[0], sources[1], sources[2], sources[3], FilterListCoroutine(repository, null, viewModel) as suspend (Any?, Any?, Any?, Any?) -> Any?)
            ).flowOn(CoroutineDispatchers.Default)
            // Example: values emitted at 0 ms and 400 ms both reach ViewModelUpdater, but only the
            // 400 ms value passes debounce, at 1400 ms.
            val debounced = combinedFlow.onEach(ViewModelUpdater(viewModel, null)).debounce(1000L)
            // collectLatest cancels a running ViewModelCollector block when a newer value arrives.
            debounced.onEach(ConfigCheckCoroutine(viewModel, null) as suspend (Any?) -> Unit).collectLatest(
                ViewModelCollector(viewModel, null)
            )
        }.exceptionOrNull()?.let { Timber.e(it) }
    }

}
