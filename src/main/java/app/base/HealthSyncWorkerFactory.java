/*
 * Creates a HealthSyncWorker from the context and WorkManager parameters it is given; it keeps no
 * state, so each create call returns a new worker.
 */
package app.base;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker;
import app.workfactory.WorkerCreator;

import com.ralbelix.myheart.fit.HealthSyncWorker;

public final class HealthSyncWorkerFactory implements WorkerCreator {
    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        return new HealthSyncWorker(context, workerParameters);
    }
}
