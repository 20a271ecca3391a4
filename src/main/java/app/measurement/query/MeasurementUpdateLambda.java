package app.measurement.query;

import app.measurement.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shares one class for two unrelated callbacks; the constructor used fixes caseIndex, and the
 * fields are reused with different meanings in each case.
 * Case 1 (Compose's placement lambda) is left out, in MeasurementUpdateLambda.library.java.
 */
public final class MeasurementUpdateLambda extends Lambda implements Function1 {

    public final int caseIndex;
    public final Object database;
    public final Object target;
    public final long startTime;
    public final long endTime;

    public MeasurementUpdateLambda(MeasurementQuery query, User user, long startTime, long endTime) {
        super(1);
        this.caseIndex = 0;
        this.database = query;
        this.target = user;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.caseIndex){
            default -> {
                MeasurementQuery query = (MeasurementQuery) database;
                User user = (User) target;
                long start = startTime;
                long end = endTime;
                // Re-runs the range query for the captured user and bounds each time an upstream
                // value arrives; the incoming value is ignored.
                return MeasurementQuery.queryWithDefaults(query, user, start, end, 35);
            }
        }
    }
}
