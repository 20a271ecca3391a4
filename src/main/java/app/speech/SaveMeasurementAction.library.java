package app.speech;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the library code R8 merged
// into SaveMeasurementAction: WorkManager's OneTimeWorkRequest.Builder / setInitialDelay / Constraints / Data.Builder
// bodies inlined into kind 0, and kind 1, a Compose graphics-layer block (clip flag). The app's code stands in
// SaveMeasurementAction.java.

import com.ralbelix.myheart.weather.WeatherWorker;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
public final class SaveMeasurementAction extends cc.m implements bc.k_2 {
    /**
     * This constructor always builds kind 1, the layer block; it does not set the measurement that
     * kind 0 reads.
     */
    public SaveMeasurementAction(boolean enabled, bc.a_2 condition) {
        super(1);
        this.kind = 1;
        this.enabled = enabled;
        this.target = condition;
    }
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // One-time WeatherWorker request, keyed by the measurement date
                h3.u_2 requestBuilder = new h3.u_2(0, WeatherWorker.class);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // 30 seconds: 30000 ms.
                long delaySeconds = 30;
                cc.k_2.f(timeUnit, "timeUnit");
                requestBuilder.a = true;
                q3.n_2 workSpec = requestBuilder.c;
                workSpec.l = 1;
                // 30 s = 30000 ms, already inside the clamp range.
                long millis = timeUnit.toMillis(delaySeconds);
                // 18,000,000 ms is 5 hours and 10,000 ms is 10 seconds. These checks leave millis
                // unchanged; only the clamp below bounds it.
                if (millis > 18000000L) {
                    h3.s_2.c().getClass();
                }
                if (millis < 10000L) {
                    h3.s_2.c().getClass();
                }
                // Keep the delay between 10 seconds and 5 hours
                workSpec.m = L5.d3_2.e(millis, 10000L, 18000000L);
                // Constraints built from an empty trigger set.
                Set set = Pb.q_2.h0(new LinkedHashSet<>());
                requestBuilder.c.j = new h3.e_2(2, false, false, false, false, -1L, -1L, set);
                Ob.j_2[] pairs = new Ob.j_2[1];
                Long id = measurement.id;
                // The worker gets the measurement id under "measurementId".
                pairs[0] = new Ob.j_2("measurementId", id);
                wearable.parcel.L dataBuilder = new wearable.parcel.L(2);
                Ob.j_2 pair = pairs[0];
                String key = (String) pair.q;
                dataBuilder.a(pair.K, key);
                h3.h_2 data = new h3.h_2(dataBuilder.a);
                h3.h_2.c(data);
                requestBuilder.c.e = data;
            default:
                // In the default kind, obj must be the graphics layer scope, or the cast throws.
                app.graphics.H_2 layerScope = (app.graphics.H_2) obj;
                boolean value;
                // value is true only when enabled is false and the condition returns true.
                if (this.enabled || !((Boolean) ((bc.a_2) this.target).c()).booleanValue()) {
                    value = false;
                } else {
                    value = true;
                }
                // The change bit 16384 is set only when the value actually changes, which avoids
                // needless updates.
                if (layerScope.Y != value) {
                    layerScope.q |= 16384;
                    layerScope.Y = value;
                }
                return Ob.r_2.a;
        }
    }
}
