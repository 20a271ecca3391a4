/*
 * Runnable that CpuSampler.start schedules at a fixed rate. Each run reads one CPU sample at the
 * stored timestamp and appends it to the sampler's samples queue, skipping nulls. Every mode value
 * leads to the same steps.
 */
package app.metrics.sampling;

import app.util.Timestamp;

import proto.ProcessCpuSample;

public final class SnapshotTask implements Runnable {
    public final CpuSampler sampler;

    public final Timestamp sample;

    public final int mode;

    public SnapshotTask(CpuSampler sampler, Timestamp sample, int mode) {
        this.mode = mode;
        this.sampler = sampler;
        this.sample = sample;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CpuSampler cpuSampler = this.sampler;
                ProcessCpuSample cpuSample = cpuSampler.sample(this.sample);
                // sample returns null for a null timestamp or a failed read. Skipping it keeps the
                // ConcurrentLinkedQueue from throwing on null, which would end the fixed-rate
                // schedule.
                if (cpuSample != null) {
                    cpuSampler.samples.add(cpuSample);
                }
                break;
            default:
                CpuSampler cpuSampler1 = this.sampler;
                ProcessCpuSample cpuSample1 = cpuSampler1.sample(this.sample);
                if (cpuSample1 != null) {
                    cpuSampler1.samples.add(cpuSample1);
                }
                break;
        }
    }
}
