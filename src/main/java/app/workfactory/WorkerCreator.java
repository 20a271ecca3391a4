package app.workfactory;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Creates one kind of worker with its injected dependencies.
 */
public interface WorkerCreator {
    /**
     * WorkManager needs a new worker instance for each call, so a cached one must not be returned.
     */
    ListenableWorker create(Context appContext, WorkerParameters params);
}
