/*
 * Pairs an intent with its own new ResultListener, one per request.
 */
package app.messaging;

import android.content.Intent;

import Z5.ResultListener;

public final class IntentRequest {
    public final Intent intent;

    public final ResultListener completion = new ResultListener();

    public IntentRequest(Intent intent) {
        this.intent = intent;
    }
}
