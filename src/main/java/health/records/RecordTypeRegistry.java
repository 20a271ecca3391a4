/*
 * Builds a constant lookup from 38 client-side record classes to their Health Connect platform
 * record classes, once, when the class is initialized. The static block fills a fixed-size array
 * with one slot per record type. Each slot combines the result of cc.y_2.a.b on a g2 class with
 * the matching platform class. The whole array then goes to a single call, whose result becomes
 * recordTypeMap. The class has no other members, so code that needs the platform class for a
 * client record reads this field.
 */
package health.records;

import android.health.connect.datatypes.ActiveCaloriesBurnedRecord;
import android.health.connect.datatypes.BasalBodyTemperatureRecord;
import android.health.connect.datatypes.BasalMetabolicRateRecord;
import android.health.connect.datatypes.BloodGlucoseRecord;
import android.health.connect.datatypes.BloodPressureRecord;
import android.health.connect.datatypes.BodyFatRecord;
import android.health.connect.datatypes.BodyTemperatureRecord;
import android.health.connect.datatypes.BodyWaterMassRecord;
import android.health.connect.datatypes.BoneMassRecord;
import android.health.connect.datatypes.CervicalMucusRecord;
import android.health.connect.datatypes.CyclingPedalingCadenceRecord;
import android.health.connect.datatypes.DistanceRecord;
import android.health.connect.datatypes.ElevationGainedRecord;
import android.health.connect.datatypes.ExerciseSessionRecord;
import android.health.connect.datatypes.FloorsClimbedRecord;
import android.health.connect.datatypes.HeartRateRecord;
import android.health.connect.datatypes.HeartRateVariabilityRmssdRecord;
import android.health.connect.datatypes.HeightRecord;
import android.health.connect.datatypes.HydrationRecord;
import android.health.connect.datatypes.IntermenstrualBleedingRecord;
import android.health.connect.datatypes.LeanBodyMassRecord;
import android.health.connect.datatypes.MenstruationFlowRecord;
import android.health.connect.datatypes.MenstruationPeriodRecord;
import android.health.connect.datatypes.NutritionRecord;
import android.health.connect.datatypes.OvulationTestRecord;
import android.health.connect.datatypes.OxygenSaturationRecord;
import android.health.connect.datatypes.PowerRecord;
import android.health.connect.datatypes.RespiratoryRateRecord;
import android.health.connect.datatypes.RestingHeartRateRecord;
import android.health.connect.datatypes.SexualActivityRecord;
import android.health.connect.datatypes.SleepSessionRecord;
import android.health.connect.datatypes.SpeedRecord;
import android.health.connect.datatypes.StepsCadenceRecord;
import android.health.connect.datatypes.StepsRecord;
import android.health.connect.datatypes.TotalCaloriesBurnedRecord;
import android.health.connect.datatypes.Vo2MaxRecord;
import android.health.connect.datatypes.WeightRecord;
import android.health.connect.datatypes.WheelchairPushesRecord;

import java.util.Map;

public abstract class RecordTypeRegistry {

    // Maps each client-side record class to its android.health.connect record class.
    public static final Map recordTypeMap;

    static {
        // The array length must equal the number of entries written below, which is 38 here, for
        // indices 0 through 37. Writing index 38 throws ArrayIndexOutOfBoundsException during
        // class initialization, and a slot left unwritten stays null when the array is handed on.
        // Adding a record type means raising this size and adding one line.
        Ob.j_2[] pairArr = new Ob.j_2[38];
        // Entries follow the alphabetical order of the platform class names, from
        // ActiveCaloriesBurnedRecord to WheelchairPushesRecord. Keeping that order means inserting
        // a new type at its place and renumbering the indices after it.
        pairArr[0] = new Ob.j_2(cc.y_2.a.b(g2.a_2.class), ActiveCaloriesBurnedRecord.class);
        pairArr[1] = new Ob.j_2(cc.y_2.a.b(g2.b_2.class), BasalBodyTemperatureRecord.class);
        pairArr[2] = new Ob.j_2(cc.y_2.a.b(g2.c_2.class), BasalMetabolicRateRecord.class);
        pairArr[3] = new Ob.j_2(cc.y_2.a.b(g2.d_2.class), BloodGlucoseRecord.class);
        pairArr[4] = new Ob.j_2(cc.y_2.a.b(g2.e_2.class), BloodPressureRecord.class);
        pairArr[5] = new Ob.j_2(cc.y_2.a.b(g2.f_2.class), BodyFatRecord.class);
        pairArr[6] = new Ob.j_2(cc.y_2.a.b(g2.h_2.class), BodyTemperatureRecord.class);
        pairArr[7] = new Ob.j_2(cc.y_2.a.b(g2.i.class), BodyWaterMassRecord.class);
        pairArr[8] = new Ob.j_2(cc.y_2.a.b(g2.j_2.class), BoneMassRecord.class);
        pairArr[9] = new Ob.j_2(cc.y_2.a.b(g2.k_2.class), CervicalMucusRecord.class);
        pairArr[10] = new Ob.j_2(cc.y_2.a.b(g2.m.class), CyclingPedalingCadenceRecord.class);
        pairArr[11] = new Ob.j_2(cc.y_2.a.b(g2.n_2.class), DistanceRecord.class);
        pairArr[12] = new Ob.j_2(cc.y_2.a.b(g2.o_2.class), ElevationGainedRecord.class);
        pairArr[13] = new Ob.j_2(cc.y_2.a.b(g2.w_2.class), ExerciseSessionRecord.class);
        pairArr[14] = new Ob.j_2(cc.y_2.a.b(g2.x_2.class), FloorsClimbedRecord.class);
        pairArr[15] = new Ob.j_2(cc.y_2.a.b(g2.z_2.class), HeartRateRecord.class);
        pairArr[16] = new Ob.j_2(cc.y_2.a.b(g2.A_2.class), HeartRateVariabilityRmssdRecord.class);
        pairArr[17] = new Ob.j_2(cc.y_2.a.b(g2.B_2.class), HeightRecord.class);
        pairArr[18] = new Ob.j_2(cc.y_2.a.b(g2.C_2.class), HydrationRecord.class);
        pairArr[19] = new Ob.j_2(cc.y_2.a.b(g2.E_2.class), IntermenstrualBleedingRecord.class);
        pairArr[20] = new Ob.j_2(cc.y_2.a.b(g2.G_2.class), LeanBodyMassRecord.class);
        pairArr[21] = new Ob.j_2(cc.y_2.a.b(g2.I_2.class), MenstruationFlowRecord.class);
        pairArr[22] = new Ob.j_2(cc.y_2.a.b(g2.J_2.class), MenstruationPeriodRecord.class);
        pairArr[23] = new Ob.j_2(cc.y_2.a.b(g2.K.class), NutritionRecord.class);
        pairArr[24] = new Ob.j_2(cc.y_2.a.b(g2.L.class), OvulationTestRecord.class);
        pairArr[25] = new Ob.j_2(cc.y_2.a.b(g2.M_2.class), OxygenSaturationRecord.class);
        pairArr[26] = new Ob.j_2(cc.y_2.a.b(g2.O_2.class), PowerRecord.class);
        pairArr[27] = new Ob.j_2(cc.y_2.a.b(g2.Q_2.class), RespiratoryRateRecord.class);
        pairArr[28] = new Ob.j_2(cc.y_2.a.b(g2.S_2.class), RestingHeartRateRecord.class);
        pairArr[29] = new Ob.j_2(cc.y_2.a.b(g2.U_2.class), SexualActivityRecord.class);
        pairArr[30] = new Ob.j_2(cc.y_2.a.b(g2.W_2.class), SleepSessionRecord.class);
        pairArr[31] = new Ob.j_2(cc.y_2.a.b(g2.Y_2.class), SpeedRecord.class);
        // StepsCadenceRecord comes before StepsRecord because "StepsC" sorts before "StepsR".
        pairArr[32] = new Ob.j_2(cc.y_2.a.b(g2.a0_2.class), StepsCadenceRecord.class);
        pairArr[33] = new Ob.j_2(cc.y_2.a.b(g2.b0_2.class), StepsRecord.class);
        pairArr[34] = new Ob.j_2(cc.y_2.a.b(g2.c0_2.class), TotalCaloriesBurnedRecord.class);
        pairArr[35] = new Ob.j_2(cc.y_2.a.b(g2.d0_2.class), Vo2MaxRecord.class);
        pairArr[36] = new Ob.j_2(cc.y_2.a.b(g2.e0_2.class), WeightRecord.class);
        pairArr[37] = new Ob.j_2(cc.y_2.a.b(g2.f0_2.class), WheelchairPushesRecord.class);
        // recordTypeMap is final, so Java requires this single assignment in the static block. If
        // anything above throws, class initialization fails with ExceptionInInitializerError, and
        // later uses of the class throw NoClassDefFoundError. The field is a raw Map, so lookups
        // return Object and callers must cast the value, for example to a Class before passing it
        // to a request builder.
        recordTypeMap = Pb.E_2.f(pairArr);
    }
}
