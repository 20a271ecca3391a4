package app.pages

import app.pagesource.PageSource
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend function object that fetches its PageSource with the task's fetcher and returns the
 * result; the scope argument is unused.
 */
internal class PageLoadStep(
    private val task: PageTask,
    private val source: PageSource,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        with(task) {
            fetcher.fetch(source)
        }
}
