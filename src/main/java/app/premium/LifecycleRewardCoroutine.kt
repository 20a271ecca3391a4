package app.premium

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun AdRemovalManager.lifecycleRewardCoroutine(owner: k.h_2) {
	// Reruns the reward load whenever owner reaches CREATED, and cancels it below that.
	owner.q_3.repeatOnLifecycle(Lifecycle.State.CREATED) {
		rewardLoadCoroutine()
	}
}
