/*
 * Static helpers that set time-zone offsets on Health Connect record builders passed as the first
 * argument. Interval records (hydration, steps, wheelchair pushes, active calories, distance) get
 * both a start helper and an end helper. Point-in-time records (blood pressure, body fat, cervical
 * mucus, height, lean body mass, oxygen saturation) get one helper each. Each helper makes one
 * setter call and returns nothing, so the change is seen only through the caller's own builder
 * reference.
 */
package health.records;

import android.health.connect.datatypes.ActiveCaloriesBurnedRecord;
import android.health.connect.datatypes.BloodPressureRecord;
import android.health.connect.datatypes.BodyFatRecord;
import android.health.connect.datatypes.CervicalMucusRecord;
import android.health.connect.datatypes.DistanceRecord;
import android.health.connect.datatypes.HeightRecord;
import android.health.connect.datatypes.HydrationRecord;
import android.health.connect.datatypes.LeanBodyMassRecord;
import android.health.connect.datatypes.OxygenSaturationRecord;
import android.health.connect.datatypes.StepsRecord;
import android.health.connect.datatypes.WheelchairPushesRecord;

import java.time.ZoneOffset;

public abstract class RecordZoneOffsets {

    /**
     * Start and end offsets can differ when an interval crosses a zone change. Hydration logged
     * from 23:30 at +01:00 to 00:30 at +02:00 takes applyHydrationStartOffset with
     * ZoneOffset.ofHours(1) and this helper with ZoneOffset.ofHours(2).
     */
    public static void applyHydrationEndOffset(HydrationRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setEndZoneOffset(zoneOffset);
    }

    public static void applyStepsEndOffset(StepsRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setEndZoneOffset(zoneOffset);
    }

    public static void applyWheelchairPushesEndOffset(WheelchairPushesRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setEndZoneOffset(zoneOffset);
    }

    public static void applyActiveCaloriesStartOffset(ActiveCaloriesBurnedRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setStartZoneOffset(zoneOffset);
    }

    /**
     * Point-in-time records take one offset through setZoneOffset, with no start or end form to
     * pair it with.
     */
    public static void applyBloodPressureOffset(BloodPressureRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setZoneOffset(zoneOffset);
    }

    public static void applyBodyFatOffset(BodyFatRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setZoneOffset(zoneOffset);
    }

    public static void applyCervicalMucusOffset(CervicalMucusRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setZoneOffset(zoneOffset);
    }

    public static void applyDistanceStartOffset(DistanceRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setStartZoneOffset(zoneOffset);
    }

    public static void applyHeightOffset(HeightRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setZoneOffset(zoneOffset);
    }

    public static void applyHydrationStartOffset(HydrationRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setStartZoneOffset(zoneOffset);
    }

    public static void applyLeanBodyMassOffset(LeanBodyMassRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setZoneOffset(zoneOffset);
    }

    public static void applyOxygenSaturationOffset(OxygenSaturationRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setZoneOffset(zoneOffset);
    }

    public static void applyStepsStartOffset(StepsRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setStartZoneOffset(zoneOffset);
    }

    public static void applyWheelchairPushesStartOffset(WheelchairPushesRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setStartZoneOffset(zoneOffset);
    }

    /**
     * The helpers appear in no fixed order, so when adding an interval record type, check that
     * both its start and end helpers exist. Active calories pairs this helper with
     * applyActiveCaloriesStartOffset.
     */
    public static void applyActiveCaloriesEndOffset(ActiveCaloriesBurnedRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setEndZoneOffset(zoneOffset);
    }

    public static void applyDistanceEndOffset(DistanceRecord.Builder _this, ZoneOffset zoneOffset) {
        _this.setEndZoneOffset(zoneOffset);
    }
}
