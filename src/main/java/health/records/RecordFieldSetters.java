/*
 * Static helpers that set one field on a Health Connect builder passed as the first argument:
 * lengths on exercise route locations and laps, and zone offsets on several record builders. Each
 * calls a single setter and drops its return value, so the update must land on the passed builder
 * itself, which the caller builds afterwards. A null builder throws NullPointerException before
 * any setter runs.
 */
package health.records;

import android.health.connect.datatypes.BasalBodyTemperatureRecord;
import android.health.connect.datatypes.BloodGlucoseRecord;
import android.health.connect.datatypes.BoneMassRecord;
import android.health.connect.datatypes.ElevationGainedRecord;
import android.health.connect.datatypes.ExerciseLap;
import android.health.connect.datatypes.ExerciseRoute;
import android.health.connect.datatypes.HeartRateVariabilityRmssdRecord;
import android.health.connect.datatypes.RespiratoryRateRecord;
import android.health.connect.datatypes.RestingHeartRateRecord;
import android.health.connect.datatypes.TotalCaloriesBurnedRecord;
import android.health.connect.datatypes.units.Length;

import java.time.ZoneOffset;

public abstract class RecordFieldSetters {

    /**
     * The caller builds the Length, for example Length.fromMeters(3.5) for a 3.5 m accuracy; this
     * helper does no unit conversion.
     */
    public static void applyVerticalAccuracy(ExerciseRoute.Location.Builder _this, Length length) {
        _this.setVerticalAccuracy(length);
    }

    /**
     * Total calories keeps separate start and end offsets. This helper sets only the end offset,
     * and applyTotalCaloriesStartOffset sets the start.
     */
    public static void applyTotalCaloriesEndOffset(TotalCaloriesBurnedRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setEndZoneOffset(zoneOffset);
    }

    public static void applyAltitude(ExerciseRoute.Location.Builder _this, Length length) {
        _this.setAltitude(length);
    }

    public static void noOp() {
    }

    /**
     * Basal body temperature takes a single offset through setZoneOffset, unlike the start and end
     * pairs this class sets for total calories and elevation gained.
     */
    public static void applyBasalBodyTemperatureOffset(BasalBodyTemperatureRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setZoneOffset(zoneOffset);
    }

    public static void applyBloodGlucoseOffset(BloodGlucoseRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setZoneOffset(zoneOffset);
    }

    public static void applyBoneMassOffset(BoneMassRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setZoneOffset(zoneOffset);
    }

    public static void applyElevationGainedStartOffset(ElevationGainedRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setStartZoneOffset(zoneOffset);
    }

    public static void applyLapLength(ExerciseLap.Builder _this, Length length) {
        _this.setLength(length);
    }

    public static void applyHorizontalAccuracy(ExerciseRoute.Location.Builder _this, Length length) {
        _this.setHorizontalAccuracy(length);
    }

    public static void applyHeartRateVariabilityOffset(HeartRateVariabilityRmssdRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setZoneOffset(zoneOffset);
    }

    public static void applyRespiratoryRateOffset(RespiratoryRateRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setZoneOffset(zoneOffset);
    }

    public static void applyRestingHeartRateOffset(RestingHeartRateRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setZoneOffset(zoneOffset);
    }

    public static void applyTotalCaloriesStartOffset(TotalCaloriesBurnedRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setStartZoneOffset(zoneOffset);
    }

    public static void applyElevationGainedEndOffset(ElevationGainedRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setEndZoneOffset(zoneOffset);
    }
}
