package app.internal.utils;

import app.base2.BaseActivity;

import com.ralbelix.myheart.MyHeartActivity;

/**
 * Opens a premium destination from a screen (the breathing exercise, the end of the intro tour): the activity's
 * paywall, with the destination as its source.
 */
public final class Navigation {
    public static void open(BaseActivity activity, String source) {
        // Any activity other than MyHeartActivity fails this cast with a ClassCastException.
        MyHeartActivity host = (MyHeartActivity) activity;
        // With no subscription controller, nothing opens and the call is silently dropped.
        if (host.getSubscriptionController() != null) {
            host.mediator.showPaywall(host.getSubscriptionController().config.promoSku, source, false, false);
        }
    }
}
