/*
 * Computes pulse pressure and mean arterial pressure from one measurement; 120/80 gives 40 and
 * (120 + 160) / 3 = 93.33.
 */
package com.ralbelix.myheart.helpers;

import com.ralbelix.myheart.data.types.Measurement;

public class BPMath {
    public static int computePulsePressure(Measurement measurement){
        return Math.abs(measurement.getSystolic() - measurement.getDiastolic());
    }


    public static float computeMAP(Measurement measurement){
        return (measurement.getSystolic() + 2 * measurement.getDiastolic())/(float)3;
    }
}
