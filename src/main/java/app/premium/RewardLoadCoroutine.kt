package app.premium

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AdRemovalManager.rewardLoadCoroutine() {
	// rewardCoroutine runs on the IO dispatcher.
	withContext(Dispatchers.IO) {
		rewardCoroutine()
	}
}
