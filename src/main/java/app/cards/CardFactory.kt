package app.cards

import app.di.component.UserDataController
import app.measurement.Measurement
import app.premium.AdRemovalManager
import app.presenter.ErasePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The home's pending-measurements updater. first is the user data, second the activity's
 * billing-manager provider, third the billing manager taken lazily from it.
 */
class CardFactory {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null

    /**
     * Once ad removal is purchased, the current user's pending measurements (stored with
     * pending = 1, which every list leaves out) are stored again as not pending, keeping their tags.
     */
    suspend fun update() {
        // The billing manager is taken from the Lazy only here, on each update.
        val manager = (third as Lazy<*>).value as AdRemovalManager
        // Until the purchase is acknowledged, every pending measurement stays pending.
        if (!manager.hasAcknowledgedPurchase()) return
        val data = first as UserDataController
        // The loop below makes only blocking calls, so it runs on the IO dispatcher and not on the
        // caller's thread.
        withContext(Dispatchers.IO) {
            // blockingFirst takes only the first emitted list, so measurements that show up later
            // wait for the next update.
            for (measurement in ErasePresenter(data).invoke().blockingFirst()) {
                // The tags are read before the copy is stored so that addTagsAsync stores them
                // again with it.
                val tags = data.measurements.observeTags(measurement).blockingGet() as List<*>
                // Mask 130559 keeps every value but bit 512, so the copy is not pending.
                val released = Measurement.copy(measurement, 0, 0, 0, 0L, null, 0L, null, null, null, false, null, 130559)
                data.measurements.addTagsAsync(released, tags).blockingGet()
            }
        }
    }
}
