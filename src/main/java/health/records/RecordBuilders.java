/*
 * Static factories for a body-temperature record builder and a sleep-session stage, each
 * forwarding its arguments in order to the platform constructor and returning the new object.
 */
package health.records;

import android.health.connect.datatypes.BodyTemperatureRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.SleepSessionRecord;
import android.health.connect.datatypes.units.Temperature;

import java.time.Instant;

public abstract class RecordBuilders {

    public static void noOp() {
    }

    public static void doNothing() {
    }

    /**
     * location is an int passed on without mapping or a range check.
     */
    public static BodyTemperatureRecord.Builder newBodyTemperatureRecordBuilder(Metadata metadata, Instant time, int location, Temperature temperature) {
        return new BodyTemperatureRecord.Builder(metadata, time, location, temperature);
    }

    public static SleepSessionRecord.Stage newSleepStage(Instant startTime, Instant endTime, int stage) {
        return new SleepSessionRecord.Stage(startTime, endTime, stage);
    }
}
