/*
 * Single-method interface, so a lambda can receive the SourceEmitter at subscription.
 */
package app.rx2;

import flow.SourceEmitter;

public interface SubscriptionListener {
    void onSubscribe(SourceEmitter d);
}
