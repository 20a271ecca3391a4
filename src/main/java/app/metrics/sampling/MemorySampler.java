/*
 * Gathers the handles used for memory readings: the JVM Runtime, the ActivityManager, and a
 * MemoryInfo that is filled once during construction.
 */
package app.metrics.sampling;

import app.perf.PerfLogger;

import android.app.ActivityManager;
import android.content.Context;

public final class MemorySampler {

    static {
        PerfLogger.getInstance();
    }

    public final Runtime runtime;

    public final ActivityManager activityManager;

    public final ActivityManager.MemoryInfo memoryInfo;

    /**
     * appContext must provide the activity service, because getMemoryInfo is called on the result
     * straight away.
     */
    public MemorySampler(Context appContext) {
        this.runtime = Runtime.getRuntime();
        this.activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        this.memoryInfo = new ActivityManager.MemoryInfo();
        this.activityManager.getMemoryInfo(this.memoryInfo);
    }
}
