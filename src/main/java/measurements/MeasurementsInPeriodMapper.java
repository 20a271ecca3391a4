package measurements;

import app.measurement.query.MeasurementQuery;

import kotlin.jvm.functions.Function1;

/**
 * Maps a change of the stored measurements to the current user's measurements between start and
 * end (timestamps fixed at construction), queried again for the new data.
 */
public final class MeasurementsInPeriodMapper implements Function1 {
    public final MeasurementQuery query;
    public final long start;
    public final long end;
    public final int kind;

    public MeasurementsInPeriodMapper(MeasurementQuery query, long start, long end, int kind) {
        this.query = query;
        this.start = start;
        this.end = end;
        this.kind = kind;
    }

    /**
     * The change itself is ignored. Each call queries again with the same fixed start and end, and
     * kind is not read.
     */
    @Override
    public Object invoke(Object change) {
        return query.queryBetween(start, end);
    }
}
