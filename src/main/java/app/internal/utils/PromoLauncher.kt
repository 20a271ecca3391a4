package app.internal.utils

import app.premium.OnShowPromoListener

/**
 * Opens the promo paywall through the screen's host.
 */
object PromoLauncher {
    /**
     * Lets Java callers write PromoLauncher.show without going through INSTANCE.
     */
    @JvmStatic
    fun show(listener: OnShowPromoListener, source: String) {
        listener.showPromo(source)
    }
}
