/*
 * Records which thread is running the task, so a dispose made from inside the task can shut an
 * executor-backed worker down differently from one made from outside.
 */
package app.rx2;

import app.disposable.Subscription;
import executors.ExecutorWorker;

/**
 * Runs a task and disposes its worker afterwards; disposing from the running thread
 * shuts down an executor-backed worker directly.
 */
public final class ThreadTrackingTask implements Subscription,Runnable {
    public final Runnable task;
    public final TaskWorker worker;
    public Thread runner;

    public ThreadTrackingTask(Runnable task, TaskWorker worker) {
        this.task = task;
        this.worker = worker;
	}
	@Override 
	public void     dispose() {
        // From the running thread, an ExecutorWorker's executor gets shutdown(), which lets the
        // current task finish instead of interrupting it.
        if (runner == Thread.currentThread() && worker instanceof ExecutorWorker) {
            ExecutorWorker local = (ExecutorWorker) worker;
            if (!local.disposed) {
                local.disposed = true;
                local.executor.shutdown();
            }
        } else {
            worker.dispose();
        }
    }
	@Override 
	public void     run     () {
        runner = Thread.currentThread();
        try {
            task.run();
        } finally {
            // dispose runs before runner is cleared, so this call takes the same-thread branch
            // even when the task threw.
            dispose();
            runner = null;
        }
    }
}
