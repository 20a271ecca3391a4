package com.ralbelix.extras.utils;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Simple timer class that is easy to run into activity.
 * 1. Class shall be subclassed.
 * 2. timerListener() method shall be overridden; it is fired on the UI handler at every tick.
 * 3. start() sets the delay before the first tick and the interval between ticks.
 */
public abstract class MyTimer {

    /**
     * Ticks come from a Timer thread and are posted to this handler, so timerListener runs on the
     * thread that created this object. That thread needs a Looper.
     */
    private Handler handler;
    private Runnable timerRunnable;
    private boolean isStarted = false;
    private Timer timer;
    private String TAG = "com.ralbelix.utils.MyTimer";

    public MyTimer() {
        // Binds to the current thread's Looper, so construct this on the UI thread.
        handler = new Handler();
        timerRunnable = new Runnable() {
            public void run() {
                timerListener();
            }
        };
    }

    /**
     * Both values are in milliseconds. Restarting cancels the previous timer first, so there is
     * never more than one.
     */
    public void start(int startAfter, int interval) {
        if(timer != null) {
            stop();
        }
        timer = new Timer();
        isStarted = true;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(timerRunnable);
            }
        }, startAfter, interval);
    }

    /**
     * Ticks already posted to the handler may still run after this call.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean isRunning() {
        return timer != null;
    }

    protected abstract void timerListener();
}
