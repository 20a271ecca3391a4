/*
 * A Binder that accepts IntentRequests only from its own process uid. It hands each intent to the
 * target's executor as a TaskRunnable. It then attaches a RequestCallback that runs on a simple
 * executor once the result listener's task completes.
 */
package app.messaging;

import A7.TaskRunnable;
import j1.AlarmIdAllocator;
import Z5.ResultListener;
import app.measurements.ui.RequestCallback;

import android.content.Intent;
import android.os.Binder;
import android.util.Log;

public final class IntentBinder extends Binder {
    public final AlarmIdAllocator service;

    public IntentBinder(AlarmIdAllocator alarmIdAllocator) {
        this.service = alarmIdAllocator;
    }

    public final void handleRequest(IntentRequest intentRequest) {
        // Calls from any other uid skip this block and reach the SecurityException below.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            Log.isLoggable("FirebaseMessaging", 3);
            Intent intent = intentRequest.intent;
            // The cast throws if the allocator's target is not a TipIds.
            TipIds tipIds = (TipIds) this.service.target;
            tipIds.getClass();
            ResultListener resultListener = new ResultListener();
            tipIds.executor.execute(new TaskRunnable(tipIds, intent, resultListener, 10));
            O2.SimpleExecutor callbackExecutor = new O2.SimpleExecutor(0);
            RequestCallback callback = new RequestCallback(10, intentRequest);
            // The callback is bound to the request, so its completion follows the task's outcome.
            resultListener.task.addListener(callbackExecutor, callback);
            return;
        }
        throw new SecurityException("Binding only allowed within app");
    }
}
