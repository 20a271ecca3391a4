/*
 * Handles a purchase result: response code 0 with a list passes each purchase to handlePurchase,
 * and code 1 notifies listeners of the cancellation. Any other code, including 0 with a null list,
 * goes to onPurchaseStartFailed.
 */
package app.premium

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

suspend fun AdRemovalManager.purchaseCoroutine(result: BillingResult, purchases: List<Purchase>?) {
	if (result.responseCode == 0 && purchases != null) {
		purchases.forEach { handlePurchase(it) }
	} else if (result.responseCode == 1) {
		timber.log.Timber.d("Purchase cancelled")
		notifyListeners(listeners, CallbackInvoker.KIND_14)
	} else {
		val msg = "Purchase error: ${result.responseCode}"
		timber.log.Timber.d(msg)
		notifyListeners(listeners) { it.onPurchaseStartFailed(result.responseCode) }
	}
}
