package app.premium

import timber.log.Timber

suspend fun AdRemovalManager.rewardCoroutine() {
	try {
		// An active bonus is announced before billing starts.
		if (hasActiveRewardBonus()) {
			Timber.d("User rewarded")
			postToUi(listeners, CallbackInvoker.KIND_6)
		}
		startBillingConnection()
		loadProductDetails()
	} catch (e: Exception) {
		// Any failure is logged and the ad SDK set up. Only ResultException errors reach the
		// UI.
		Timber.e(e)
		initAdSdk()
		if (e is ResultException) {
			postToUi(listeners) { it.onBillingSetupFailed(e.result.responseCode, e.result.debugMessage) }
		}
	}
}
