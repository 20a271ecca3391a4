package app.premium

import com.android.billingclient.api.Purchase
import callbacks.ErrorResult
import E7.a_2

suspend fun AdRemovalManager.purchaseCoroutine(result: a_2, purchases: List<Purchase>?) {
	// Code 0 with null purchases is not a cancel, so it reports an error.
	if (result.b == 0 && purchases != null) {
		purchases.forEach { handlePurchase(it) }
	} else if (result.b == 1) {
		oe.c_2.a.a("Purchase cancelled")
		listeners.withMainContext(OnValueChangedListener.Y)
	} else {
		val msg = "Purchase error: ${result.b}"
		oe.c_2.a.a(msg)
		listeners.withMainContext(ErrorResult(result.b, 1))
	}
}
