package app.measurement.query;

import app.internal.utils.IntPacker;
import app.measurement.User;

import z0.I_2;
import z0.J_2;

/**
 * Shares one class for two unrelated callbacks; the constructor used fixes caseIndex, and the
 * fields are reused with different meanings in each case.
 */
public final class MeasurementUpdateLambda extends cc.m implements bc.k_2 {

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

    public MeasurementUpdateLambda(J_2 placeable, long offset, long extraOffset, C.j_2 layerBlock) {
        super(1);
        this.caseIndex = 1;
        this.database = placeable;
        this.startTime = offset;
        this.endTime = extraOffset;
        this.target = layerBlock;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.caseIndex){
            case 0  -> {
                MeasurementQuery query = (MeasurementQuery) database;
                User user = (User) target;
                long start = startTime;
                long end = endTime;
                // Re-runs the range query for the captured user and bounds each time an upstream
                // value arrives; the incoming value is ignored.
                return MeasurementQuery.queryWithDefaults(query, user, start, end, 35);
            }
            default -> {
                I_2 scope = (I_2) it;
                // add the packed x (high half) and y (low half) of both offsets
                long position = IntPacker.pack((int) (startTime >> 32) + (int) (endTime >> 32), (int) (startTime & 4294967295L) + (int) (endTime & 4294967295L));

                J_2 placeable = (J_2) database;
                I_2.a(scope, placeable);
                placeable.T(V0.g_2.c(position, placeable.N), 0.0F, (bc.k_2) target);

                // The returned value is the same constant on every call.
                return Ob.r_2.a;
            }
        }
    }
}
