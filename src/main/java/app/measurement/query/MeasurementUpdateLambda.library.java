package app.measurement.query;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: case 1, Compose ui's placeWithLayer
// lambda (a Placeable placed at the sum of two packed offsets with its layer block) that R8 merged into
// MeasurementUpdateLambda; the served compose ui runs its own. The app's case 0 stands in MeasurementUpdateLambda.java.

import app.internal.utils.IntPacker;

import z0.I_2;
import z0.J_2;

public final class MeasurementUpdateLambda extends cc.m implements bc.k_2 {

    /**
     * Each offset packs x in its high 32 bits and y in its low 32.
     */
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
        // Every caseIndex value takes the default branch.
        switch (this.caseIndex){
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
