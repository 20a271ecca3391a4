package app.premium

import app.async.Callback

suspend fun AdRemovalManager.rewardCoroutine() {
	try {
		// An active bonus is announced before billing starts.
		if (hasActiveRewardBonus()) {
			oe.c_2.a.a("User rewarded")
			listeners.postToUi(OnValueChangedListener.K)
		}
		startBillingConnection()
		loadProductDetails()
	} catch (e: Exception) {
		// Any failure is logged and the ad SDK set up. Only DialogClickListener errors reach the
		// UI.
		oe.c_2.a.k(e)
		initAdSdk()
		if (e is DialogClickListener) {
			listeners.postToUi(Callback(14, e))
		}
	}
}
