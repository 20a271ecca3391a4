/*
 * Runnable that RuntimeMemorySampler.start schedules at a fixed rate. Each run takes one memory
 * sample at the stored timestamp and appends it to the sampler's queue when the sample is
 * non-null. Both mode branches perform the same steps.
 */
package app.metrics.sampling;

import app.util.Timestamp;

import proto.RuntimeMemorySample;

public final class MemorySnapshotTask implements Runnable {
    public final RuntimeMemorySampler sampler;
    public final Timestamp sample;
    public final int mode;

    public MemorySnapshotTask(RuntimeMemorySampler runtimeMemorySampler, Timestamp timestamp, int mode) {
        this.mode = mode;
        this.sampler = runtimeMemorySampler;
        this.sample = timestamp;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                RuntimeMemorySampler sampler = this.sampler;
                RuntimeMemorySample memorySample = sampler.sample(this.sample);
                if (memorySample != null) {
                    // The null check matters because ConcurrentLinkedQueue rejects null with
                    // NullPointerException, and an exception would suppress every later run of the
                    // fixed-rate schedule.
                    sampler.samples.add(memorySample);
                }
                break;
            default:
                RuntimeMemorySampler sampler2 = this.sampler;
                RuntimeMemorySample memorySample2 = sampler2.sample(this.sample);
                if (memorySample2 != null) {
                    sampler2.samples.add(memorySample2);
                }
                break;
        }
    }
}
