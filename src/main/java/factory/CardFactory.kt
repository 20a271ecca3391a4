package factory

import app.base.CalmPresenterFactory

/**
 * The users screen's check before a user is added: an additional user is free with premium
 * (the purchase flag the billing stores), otherwise adding one takes the upgrade path.
 */
class CardFactory(private val premium: CalmPresenterFactory) {
    /**
     * True lets the add go ahead; false sends it down the upgrade path.
     */
    suspend operator fun invoke(): Boolean = premium.isPremium()
}
