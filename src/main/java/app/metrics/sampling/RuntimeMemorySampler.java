/*
 * Samples the app's heap usage on one background thread. start schedules a MemorySnapshotTask at a
 * fixed rate with no initial delay. Each run calls sample, which takes used heap as total minus
 * free from Runtime, scales it to kilobytes and builds a RuntimeMemorySample stamped from the
 * given Timestamp. The task then appends the result to samples.
 */
package app.metrics.sampling;

import app.myheart.worker.StringUtils;

import app.internal.utils.MathUtils;

import app.perf.PerfLogger;

import app.util.Timestamp;

import com.google.protobuf.v_2;

import proto.RuntimeMemorySample;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class RuntimeMemorySampler {

    public static final PerfLogger logger = PerfLogger.getInstance();

    public ScheduledFuture task = null;

    /**
     * -1 until start is called; afterwards it holds the period of the latest schedule.
     */
    public long intervalMs = -1L;

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public final Runtime runtime;

    public final ConcurrentLinkedQueue samples = new ConcurrentLinkedQueue();

    public RuntimeMemorySampler() {
        this.runtime = Runtime.getRuntime();
    }

    /**
     * If the executor rejects the task, for example after it has been shut down, the rejection is
     * logged and swallowed, and task keeps its previous value.
     */
    public final synchronized void start(long intervalMs, Timestamp sample) {
        this.intervalMs = intervalMs;
        try {
            this.task =
                    executor.scheduleAtFixedRate(
                            new MemorySnapshotTask(this, sample, 0), /* initialDelay= */ 0L, intervalMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            e.getMessage();
            logger.warn();
        }
    }

    public final RuntimeMemorySample sample(Timestamp captureTime) {
        // Returns null only for a null captureTime.
        RuntimeMemorySample sample = null;

        if (captureTime != null) {
            // Same stamp as the CPU sampler: the captured wall-clock micros plus the time elapsed
            // since capture.
            long now = captureTime.wallMicros + captureTime.elapsedSince();

            v_2 sampleBuilder = RuntimeMemorySample.newBuilder();

            sampleBuilder.j();
            RuntimeMemorySample.setTimestampUs((RuntimeMemorySample) sampleBuilder.K, now);
            Runtime runtime = this.runtime;
            long total = runtime.totalMemory();
            long free = runtime.freeMemory();
            final long l = total - free;
            // The multiplication runs before the division by 1024, so integer division truncates
            // only once; MathUtils.toInt then narrows the long result to int.
            int usedKb = MathUtils.toInt(StringUtils.unitMultiplier(5) * l / 1024L);
            sampleBuilder.j();
            RuntimeMemorySample.setUsedMemoryKb((RuntimeMemorySample) sampleBuilder.K, usedKb);
            sample = (RuntimeMemorySample) sampleBuilder.h();
        }
        return sample;
    }
}
