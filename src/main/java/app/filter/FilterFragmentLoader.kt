package app.filter

import app.fit.tasks.FlowWrapper
import app.di.component.UserDataController
import dispatch.CoroutineDispatchers
import flows.FlowUtils
import flows.OperatorFlow
import flows.Stream
import log.Logger2
import source.FlowBuilder

class FilterFragmentLoader(private val repository: UserDataController,
                           private val viewModel: FilterViewModel
) {

    // Combines the stored filters with the view model's filter states and collects them; failures are logged
    suspend operator fun invoke() {
        // Any failure in building or collecting the pipeline, including the stored-filter query,
        // is logged and swallowed, so invoke returns normally.
        runCatching {
            val storedFilters = FlowBuilder.from(repository.store.query())
            val sources = arrayOf<Stream>(
                storedFilters,
                viewModel.periodFilters,
                viewModel.categoryFilters,
                viewModel.timeOfDayFilters,
            )
            // Combining runs on the background dispatcher so the store query and merging stay off
            // the caller's thread.
            val combinedFlow = FlowUtils.onDispatcher(
                FlowWrapper(sources, 5, FilterCombiner(repository, null, viewModel)),
                CoroutineDispatchers.background
            )
            // Changes within one second collapse into one, so rapid chip toggles trigger a single
            // config check and view model update.
            val debounced = FlowUtils.debounce(OperatorFlow(combinedFlow, ViewModelUpdater(viewModel, null), 2), 1000L)
            // collectLatest drops an unfinished emission when a newer one arrives, so only the
            // latest filter state reaches the view model.
            FlowUtils.collectLatest(
                OperatorFlow(debounced, ConfigCheckCoroutine(repository, null), 2),
                ViewModelCollector(viewModel, null)
            )
        }.exceptionOrNull()?.let { Logger2.instance.error(it) }
    }

}
