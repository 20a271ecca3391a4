/*
 * Launches the network check; with no network, the preference gets disabled.
 */
package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainViewModel.processFirstJob() {
    viewModelScope.launch {
        val ac = { preferences.setEnabled(false) }
        processFirstJob(ac)
    }
}
