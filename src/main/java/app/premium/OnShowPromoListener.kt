package app.premium

/**
 * A host that opens the promo paywall when a screen's feature needs premium; source names the
 * screen that asks ("export", "stats").
 */
interface OnShowPromoListener {
    /**
     * The host opens the promo; source is passed as given.
     */
    fun showPromo(source: String)
}
