package app.fonts

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend function object that runs the owner FontLoader's loadAll and ignores the scope it
 * receives.
 */
internal class FontLoadStep(private val owner: FontLoader) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(owner) {
            loadAll()
        }
    }
}
