/*
 * Same launch as processFirstJob, via processSecondJob; no network disables the preference.
 */
package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainViewModel.processSecondJob() {
    viewModelScope.launch {
        val ac2 = { preferences.setEnabled(false) }
        processSecondJob(ac2)
    }
}
