/*
 * Reruns rewardLoadCoroutine each time the activity reaches CREATED, cancels it below that state,
 * and suspends until the lifecycle is destroyed.
 */
package app.premium

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun AdRemovalManager.lifecycleRewardCoroutine(owner: androidx.appcompat.app.AppCompatActivity) {
	owner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
		rewardLoadCoroutine()
	}
}
