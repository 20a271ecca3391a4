// Stand-in for Firebase Cloud Messaging's service base (com.google.firebase:firebase-messaging, not served here):
// no push server reaches this machine; a message intent started at the service (action
// com.google.firebase.MESSAGING_EVENT, the message's keys as extras) is handed to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only messages reach subclasses; the real service also reports new tokens.
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction()) && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** A message arrived; subclasses read its data and notification. */
    public void onMessageReceived(RemoteMessage message) {
    }
}
