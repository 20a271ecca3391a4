/*
 * Waits for connectivity broadcasts on behalf of a pending SyncTask. Once the task reports a
 * connection, the receiver schedules the task on the messaging executor with no delay, unregisters
 * itself and drops the task.
 */
package app.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class ConnectionReceiver extends BroadcastReceiver {
    public SyncTask service;

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        SyncTask task = this.service;
        // No task means it was already scheduled or never set, so the broadcast is ignored.
        if (task == null) {
            return;
        }
        // While still disconnected the receiver stays registered and waits for the next broadcast.
        if (task.isConnected()) {
            Log.isLoggable("FirebaseMessaging", 3);
            SyncTask pending = this.service;
            pending.messaging.executor.schedule(pending, 0L, TimeUnit.SECONDS);
            context.unregisterReceiver(this);
            this.service = null;
        }
    }
}
