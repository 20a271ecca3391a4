/*
 * Static factories that wrap Health Connect constructors for cadence samples, exercise segments,
 * and the builders of floors-climbed, menstrual, sleep-session and steps-cadence records. Each
 * passes its arguments straight through in the same order and returns the new object, so any
 * checks are left to the platform constructor. Several empty void methods sit alongside them.
 */
package health.records;

import android.health.connect.datatypes.CyclingPedalingCadenceRecord;
import android.health.connect.datatypes.ExerciseSegment;
import android.health.connect.datatypes.FloorsClimbedRecord;
import android.health.connect.datatypes.IntermenstrualBleedingRecord;
import android.health.connect.datatypes.MenstruationFlowRecord;
import android.health.connect.datatypes.MenstruationPeriodRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.SleepSessionRecord;
import android.health.connect.datatypes.StepsCadenceRecord;

import java.time.Instant;
import java.util.ArrayList;

public abstract class RecordBuilderFactory {

    /**
     * Empty body; this method and the next five do nothing when called and return nothing.
     */
    public static void noOp() {
    }

    public static void doNothing() {
    }

    public static void skip() {
    }

    public static void ignore() {
    }

    public static void idle() {
    }

    public static void pass() {
    }

    public static CyclingPedalingCadenceRecord.CyclingPedalingCadenceRecordSample newCyclingPedalingCadenceSample(double rpm, Instant time) {
        return new CyclingPedalingCadenceRecord.CyclingPedalingCadenceRecordSample(rpm, time);
    }

    /**
     * Nothing here maps or checks the int type; the platform gets it exactly as given.
     */
    public static ExerciseSegment.Builder newExerciseSegmentBuilder(Instant startTime, Instant endTime, int type) {
        return new ExerciseSegment.Builder(startTime, endTime, type);
    }

    public static FloorsClimbedRecord.Builder newFloorsClimbedBuilder(Metadata metadata, Instant startTime, Instant endTime, double floors) {
        return new FloorsClimbedRecord.Builder(metadata, startTime, endTime, floors);
    }

    public static IntermenstrualBleedingRecord.Builder newIntermenstrualBleedingBuilder(Metadata metadata, Instant time) {
        return new IntermenstrualBleedingRecord.Builder(metadata, time);
    }

    /**
     * flow goes to the platform as a plain int, with no range check in this helper.
     */
    public static MenstruationFlowRecord.Builder newMenstruationFlowBuilder(Metadata metadata, Instant time, int flow) {
        return new MenstruationFlowRecord.Builder(metadata, time, flow);
    }

    public static MenstruationPeriodRecord.Builder newMenstruationPeriodBuilder(Metadata metadata, Instant startTime, Instant endTime) {
        return new MenstruationPeriodRecord.Builder(metadata, startTime, endTime);
    }

    public static SleepSessionRecord.Builder newSleepSessionBuilder(Metadata metadata, Instant startTime, Instant endTime) {
        return new SleepSessionRecord.Builder(metadata, startTime, endTime);
    }

    /**
     * samples is a raw ArrayList, so the compiler does not check that its elements are
     * steps-cadence samples. A list of another type still compiles and reaches the platform
     * constructor as it is.
     */
    public static StepsCadenceRecord.Builder newStepsCadenceBuilder(Metadata metadata, Instant startTime, Instant endTime, ArrayList samples) {
        return new StepsCadenceRecord.Builder(metadata, startTime, endTime, samples);
    }
}
