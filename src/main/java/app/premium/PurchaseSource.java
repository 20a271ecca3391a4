package app.premium;

/**
 * What a purchase buys. MyHeartActivity.startPurchase branches on the ordinal: 0 the one-time ad
 * removal, 1 the monthly subscription, 2 the yearly subscription, 3 a rewarded ad.
 */
public enum PurchaseSource {
    /**
     * Keep the declaration order, because startPurchase branches on ordinals.
     */
    PURCHASE,
    SUBSCRIPTION,
    YEAR_SUBSCRIPTION,
    REWARD_AD
}
