/*
 * Couples a Runnable with the TaskWorker it was scheduled on, so one dispose call both stops
 * future runs and disposes that worker.
 */
package app.rx2;

import app.internal.utils.FutureUtil;
import app.disposable.Subscription;
import tasks.WorkerRunnable;
import exceptions.ExceptionWrapper;

/**
 * Runs a task unless disposed; a failure disposes the worker.
 */
public final class CancellableTask implements Subscription,Runnable {
    public final Runnable task;
	public final TaskWorker worker;
	/**
	 * Volatile so that a dispose made on another thread is seen by a later run.
	 */
	public volatile boolean disposed;
	public CancellableTask(WorkerRunnable task, TaskWorker worker) {
		this.task = task;
		this.worker = worker;
	}
	@Override 
	public void   dispose() { disposed = true; worker.dispose(); }
	@Override 
	public void   run     () {
		if(!this.disposed)
            try {
                task.run();
            } catch(Throwable t) {
                FutureUtil.rethrowIfFatal(t);
                worker.dispose();
                // The worker is disposed before the failure propagates, so no further tasks run on
                // it.
                throw ExceptionWrapper.wrapOrThrow(t);
            }
    }
}
