package app.internal.utils;

import com.ralbelix.myheart.MyHeartActivity;

/**
 * Opens a premium destination from a screen: the activity's paywall, with the destination as its source.
 */
public final class Navigation {
    public static void open(MyHeartActivity host, String source) {
        if (host.getSubscriptionController() != null) {
            host.mediator.showPaywall(host.getSubscriptionController().config.promoSku, source, false, false);
        }
    }
}
