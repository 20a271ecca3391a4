package app.internal.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Helpers the click hubs call on a screen.
 */
object AppUtils {
    /** Runs the work as a coroutine of the screen's lifecycle, so it does not outlive it. */
    @JvmStatic
    fun launch(owner: LifecycleOwner, work: suspend () -> Unit): Job = owner.lifecycleScope.launch { work() }
}
