/*
 * Runnable that passes the stored session id and GaugeSample to one of two static GaugeManager
 * methods: d for mode 0 and a for any other mode.
 */
package app.metrics.sampling;

import com.google.firebase.perf.session.gauges.GaugeManager;

import proto.GaugeSample;

public final class GaugeTask implements Runnable {

    public final GaugeManager gaugeManager;

    public final String sessionId;

    public final GaugeSample sample;

    /**
     * Fixed at construction; only 0 is singled out.
     */
    public final int mode;

    public GaugeTask(GaugeManager gaugeManager, String sessionId, GaugeSample gaugeSample, int mode) {
        this.mode = mode;
        this.gaugeManager = gaugeManager;
        this.sessionId = sessionId;
        this.sample = gaugeSample;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                GaugeManager.d(this.gaugeManager, this.sessionId, this.sample);
                break;
            default:
                GaugeManager.a(this.gaugeManager, this.sessionId, this.sample);
                break;
        }
    }
}
