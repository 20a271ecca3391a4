package app.premium;

/** The paywall's host: buys the offered product or the option picked in the list. */
public interface ProductMarker {
    void purchase();

    /**
     * Gets the option the user picked, while purchase() carries no choice.
     */
    void onItemClick(PurchaseSource type);
}
