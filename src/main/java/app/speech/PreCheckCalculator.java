/*
 * Compares a new systolic, diastolic and pulse reading with recent ones. Given a
 * MeasurementCursor, it averages the rows it walks and returns each current value as percent above
 * or below that average. The cursor is consumed and closed here on every path, so the caller must
 * not reuse it. An empty cursor or too few rows yields a PreCheckResult of three zeros.
 */
package app.speech;

import app.di.component.MeasurementCursor;
import app.measurement.Measurement;

import java.util.concurrent.TimeUnit;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreCheckCalculator extends Lambda implements Function1 {
    public final int diastolic;
    public final int pulse;
    public final int systolic;

    /**
     * The three values of the reading being checked; they are only compared with the averages and
     * never added to the sums.
     */
    public PreCheckCalculator(int systolic1, int diastolic1, int pulse1) {
        super(1);
        this.systolic = systolic1;
        this.diastolic = diastolic1;
        this.pulse = pulse1;
    }

    @Override
    public final Object invoke(Object obj) {
        PreCheckResult preCheckResult;
        MeasurementCursor measurementCursor = (MeasurementCursor) obj;
        Intrinsics.checkNotNullParameter(measurementCursor, "it");
        int currentSystolic = this.systolic;
        int currentDiastolic = this.diastolic;
        int currentPulse = this.pulse;
        try {
            // An empty cursor skips the loop and gives all zeros, which also keeps count above 0
            // for the divisions below.
            if (measurementCursor.moveToFirst()) {
                int systolicSum = 0;
                int diastolicSum = 0;
                int pulseSum = 0;
                int count = 0;
                // Sum up the measurements of the last seven days
                do {
                    // The first row is always counted whatever its date; each later row counts
                    // only if its date lies within the last seven days, and the walk stops at the
                    // first row that does not or at the end of the cursor.
                    Measurement measurement = measurementCursor.getMeasurement();
                    systolicSum += measurement.systolic;
                    diastolicSum += measurement.diastolic;
                    pulseSum += measurement.pulse;
                    count++;
                    if (!measurementCursor.moveToNext()) {
                        break;
                    }
                } while (measurementCursor.getMeasurement().date > System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7));
                // Integer division truncates: a systolic sum of 361 over 3 rows gives an average
                // of 120.
                int averageSystolic = systolicSum / count;
                int averageDiastolic = diastolicSum / count;
                int averagePulse = pulseSum / count;
                // Deviation from the average in percent, only with more than three measurements
                if (count > 3) {
                    preCheckResult = new PreCheckResult((((float) currentSystolic) / ((float) averageSystolic)) * 100.0f - 100.0f, (((float) currentDiastolic) / ((float) averageDiastolic)) * 100.0f - 100.0f, (((float) currentPulse) / ((float) averagePulse)) * 100.0f - 100.0f);
                } else {
                    preCheckResult = new PreCheckResult(0.0f, 0.0f, 0.0f);
                }
            } else {
                preCheckResult = new PreCheckResult(0.0f, 0.0f, 0.0f);
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // closeFinally closes the cursor while keeping the original exception; the normal
                // path closes it below with no exception.
                CloseableKt.closeFinally(measurementCursor, th);
            }
        }
        CloseableKt.closeFinally(measurementCursor, null);
        return preCheckResult;
    }
}
