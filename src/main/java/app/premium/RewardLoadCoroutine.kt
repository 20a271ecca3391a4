package app.premium

suspend fun AdRemovalManager.rewardLoadCoroutine() {
	// rewardCoroutine runs in the context wd.L.b passed to wd.C_2.D.
	wd.C_2.D(wd.L.b) {
		rewardCoroutine()
	}
}
