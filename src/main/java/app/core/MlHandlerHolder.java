/*
 * Lazily creates one HandlerThread named MLHandler and a HandlerWrapper on its looper, and
 * getInstance hands that holder to every caller. Creation happens under lock, so concurrent first
 * calls start only one thread, and nothing in this class quits it. runOnMlThread pairs the
 * callable with a fresh ResultListener and queues it through MainThreadExecutor onto that handler.
 * It then returns the listener's task at once, before the posted work has run.
 */
package app.core;

import app.handler.HandlerWrapper;
import app.tasks.ResultListener;
import app.tasks.TaskResult;

import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.internal.ads.JE;

import java.util.concurrent.Callable;

public final class MlHandlerHolder {
    public static final Object lock = new Object();
    public static MlHandlerHolder instance;
    public HandlerWrapper handler;

    public static MlHandlerHolder getInstance() {
        MlHandlerHolder holder;
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                // getLooper is called after start, as HandlerThread requires; it blocks until the
                // thread has created its looper.
                Looper looper = handlerThread.getLooper();
                MlHandlerHolder created = new MlHandlerHolder();
                created.handler = new HandlerWrapper(looper, 3, false);
                instance = created;
            }
            holder = instance;
        }
        return holder;
    }

    public static TaskResult runOnMlThread(Callable callable) {
        ResultListener resultListener = new ResultListener();
        MainThreadExecutor.INSTANCE.execute(new JE(callable, 5, resultListener));
        return resultListener.task;
    }
}
