/*
 * Runs a bound Room query against the measurements table and turns the cursor into the result that
 * kind selects. Kind 0 returns a list of Measurement objects, kind 1 returns a nullable Integer
 * from the first column, and any other kind returns the first row as one Measurement or null. The
 * query runs on the database of the MeasurementRangeDao passed in. Every branch closes its cursor
 * in a finally block, but call() never releases the statement; finalize() hands it back for every
 * kind, so the bound query stays usable as long as the task object is reachable.
 */
package app.db.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;


import app.measurement.Measurement;

import app.weather.Cloudiness;
import app.weather.Humidity;
import app.weather.Pressure;
import app.weather.Temperature;
import app.weather.Wind;
import app.weather.WeatherData;


import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Raw Callable whose call() returns Object, so the caller must cast the result to the type that
 * matches kind. One instance carries one bound statement.
 */
public final class MeasurementCursorTask implements Callable {
    // Selects which query result call() builds.
    public final int kind;
    /**
     * Only its database field is read; every query runs against that database.
     */
    public final MeasurementRangeDao dao;
    /**
     * Arrives already bound. call() executes it as is, and since call() does not release it, the
     * same task can execute it more than once.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores the three values without checking them; a null dao or statement fails only when
     * call() runs.
     */
    public MeasurementCursorTask(MeasurementRangeDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Kind 0 and the default branch map the same columns and differ only in reading every row
     * versus the first row.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // With copy set to false and no cancellation signal, the cursor reads rows from
                // the database as it moves, so it must stay open until mapping ends, which the
                // finally block below guarantees.
                Cursor cursor = DBUtil.query(dao.database, statement, false, null);
                try {
                    // Each index is looked up by name once, before any row is read, so the mapping
                    // does not depend on column order. A missing column throws
                    // IllegalArgumentException, and the finally block still closes the cursor.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int systolicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "systolic");
                    int diastolicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "diastolic");
                    int pulseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pulse");
                    int hourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
                    int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                    int oxygenSaturationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oxygen_saturation");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int pendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pending");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int bpIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bp_id");
                    int pulseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pulse_id");
                    int originPackageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin_package");
                    int bpIsSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bp_is_synced");
                    int temperatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature");
                    int windIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wind");
                    int humidityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "humidity");
                    int pressureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pressure");
                    int cloudsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clouds");
                    // Presized to the row count; an empty result yields an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one and the loop stops after the last.
                    while (cursor.moveToNext()) {
                        WeatherData weatherData;
                        long id = cursor.getLong(idIndex);
                        long userId = cursor.getLong(userIdIndex);
                        int systolic = cursor.getInt(systolicIndex);
                        int diastolic = cursor.getInt(diastolicIndex);
                        int pulse = cursor.getInt(pulseIndex);
                        long hour = cursor.getLong(hourIndex);
                        float weight = cursor.getFloat(weightIndex);
                        int oxygenSaturation = cursor.getInt(oxygenSaturationIndex);
                        // Nullable text columns are checked with isNull first so that SQL NULL
                        // stays Java null in the Measurement.
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        // Any nonzero integer counts as true, so a stored 1 or 2 both give true.
                        // NULL reads as 0 and gives false.
                        boolean pending = cursor.getInt(pendingIndex) != 0;
                        // Boxed so a missing timestamp stays null instead of becoming 0.
                        Long lastModified = cursor.isNull(lastModifiedIndex) ? null : Long.valueOf(cursor.getLong(lastModifiedIndex));
                        long version = cursor.getLong(versionIndex);
                        String bpId = cursor.isNull(bpIdIndex) ? null : cursor.getString(bpIdIndex);
                        String pulseId = cursor.isNull(pulseIdIndex) ? null : cursor.getString(pulseIdIndex);
                        String originPackage = cursor.isNull(originPackageIndex) ? null : cursor.getString(originPackageIndex);
                        boolean bpIsSynced = cursor.getInt(bpIsSyncedIndex) != 0;
                        // WeatherData is null only when all five weather columns are NULL; if any
                        // one holds a value, all five objects are built. For example, temperature
                        // 21.5 with the other four NULL gives a WeatherData whose wind reads 0.0
                        // and whose humidity, pressure and clouds read 0, because Android cursors
                        // return zero for NULL numeric fields.
                        if (cursor.isNull(temperatureIndex) && cursor.isNull(windIndex) && cursor.isNull(humidityIndex) && cursor.isNull(pressureIndex) && cursor.isNull(cloudsIndex)) {
                            weatherData = null;
                        } else {
                            Temperature temperature = new Temperature();
                            // Temperature gets its reading through its value field after
                            // construction, while the other four take theirs in the constructor.
                            temperature.value = cursor.getDouble(temperatureIndex);
                            Wind wind = new Wind(cursor.getDouble(windIndex));
                            Humidity humidity = new Humidity(cursor.getInt(humidityIndex));
                            Pressure pressure = new Pressure(cursor.getInt(pressureIndex));
                            Cloudiness cloudiness = new Cloudiness(cursor.getInt(cloudsIndex));
                            weatherData = new WeatherData(temperature, wind, humidity, pressure, cloudiness);
                        }
                        // Arguments follow the Measurement constructor's positional order, so a
                        // new column must be passed at the matching position.
                        arrayList.add(new Measurement(id, userId, systolic, diastolic, pulse, hour, weight, oxygenSaturation, description, pending, lastModified, version, bpId, pulseId, originPackage, bpIsSynced, weatherData));
                    }
                    return arrayList;
                } finally {
                    // Runs on normal return and on exception alike; only the cursor is closed, and
                    // the statement stays acquired.
                    cursor.close();
                }
            // Kind 1 skips the column lookups and reads only column 0 of the first row.
            case 1:
                Cursor cursor2 = DBUtil.query(dao.database, statement, false, null);
                try {
                    Integer num = null;
                    // Null when the query returns no row or the first column is SQL NULL; a first
                    // row holding 7 gives Integer 7.
                    if (cursor2.moveToFirst() && !cursor2.isNull(0)) {
                        num = Integer.valueOf(cursor2.getInt(0));
                    }
                    return num;
                } finally {
                    cursor2.close();
                }
            default:
                // Same column mapping as kind 0, but at most one Measurement comes back.
                Cursor cursor3 = DBUtil.query(dao.database, statement, false, null);
                // Stays null when there is no row, which the caller receives as a not-found
                // result.
                Measurement measurement2 = null;
                try {
                    int idIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "_id");
                    int userIdIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "user_id");
                    int systolicIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "systolic");
                    int diastolicIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "diastolic");
                    int pulseIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "pulse");
                    int hourIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "hour");
                    int weightIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "weight");
                    int oxygenSaturationIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "oxygen_saturation");
                    int descriptionIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "description");
                    int pendingIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "pending");
                    int lastModifiedIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "last_modified");
                    int versionIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "version");
                    int bpIdIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "bp_id");
                    int pulseIdIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "pulse_id");
                    int originPackageIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "origin_package");
                    int bpIsSyncedIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "bp_is_synced");
                    int temperatureIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "temperature");
                    int windIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "wind");
                    int humidityIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "humidity");
                    int pressureIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "pressure");
                    int cloudsIndex2 = CursorUtil.getColumnIndexOrThrow(cursor3, "clouds");
                    // Only the first row is read; any further matching rows are ignored.
                    if (cursor3.moveToFirst()) {
                        long id2 = cursor3.getLong(idIndex2);
                        long userId2 = cursor3.getLong(userIdIndex2);
                        int systolic2 = cursor3.getInt(systolicIndex2);
                        int diastolic2 = cursor3.getInt(diastolicIndex2);
                        int pulse2 = cursor3.getInt(pulseIndex2);
                        long hour2 = cursor3.getLong(hourIndex2);
                        float weight2 = cursor3.getFloat(weightIndex2);
                        int oxygenSaturation2 = cursor3.getInt(oxygenSaturationIndex2);
                        String description2 = cursor3.isNull(descriptionIndex2) ? null : cursor3.getString(descriptionIndex2);
                        boolean pending2 = cursor3.getInt(pendingIndex2) != 0;
                        Long lastModified2 = cursor3.isNull(lastModifiedIndex2) ? null : Long.valueOf(cursor3.getLong(lastModifiedIndex2));
                        long version2 = cursor3.getLong(versionIndex2);
                        String bpId2 = cursor3.isNull(bpIdIndex2) ? null : cursor3.getString(bpIdIndex2);
                        String pulseId2 = cursor3.isNull(pulseIdIndex2) ? null : cursor3.getString(pulseIdIndex2);
                        String originPackage2 = cursor3.isNull(originPackageIndex2) ? null : cursor3.getString(originPackageIndex2);
                        boolean bpIsSynced2 = cursor3.getInt(bpIsSyncedIndex2) != 0;
                        WeatherData weatherData2;
                        // The same all-five-NULL rule as kind 0 decides whether weather data
                        // exists.
                        if (cursor3.isNull(temperatureIndex2) && cursor3.isNull(windIndex2) && cursor3.isNull(humidityIndex2) && cursor3.isNull(pressureIndex2) && cursor3.isNull(cloudsIndex2)) {
                            weatherData2 = null;
                        } else {
                            Temperature temperature2 = new Temperature();
                            temperature2.value = cursor3.getDouble(temperatureIndex2);
                            Wind wind2 = new Wind(cursor3.getDouble(windIndex2));
                            Humidity humidity2 = new Humidity(cursor3.getInt(humidityIndex2));
                            Pressure pressure2 = new Pressure(cursor3.getInt(pressureIndex2));
                            Cloudiness cloudiness2 = new Cloudiness(cursor3.getInt(cloudsIndex2));
                            weatherData2 = new WeatherData(temperature2, wind2, humidity2, pressure2, cloudiness2);
                        }
                        measurement2 = new Measurement(id2, userId2, systolic2, diastolic2, pulse2, hour2, weight2, oxygenSaturation2, description2, pending2, lastModified2, version2, bpId2, pulseId2, originPackage2, bpIsSynced2, weatherData2);
                    }
                    return measurement2;
                } finally {
                    // Closes the cursor even when a column lookup throws.
                    cursor3.close();
                }
        }
    }

    /**
     * Releases the statement back to Room's query pool when the garbage collector finalizes the
     * task, which happens at no fixed time. All three branches do the same thing.
     */
    @Override
    public final void finalize() {
        switch (kind) {
            case 0:
                statement.release();
                return;
            case 1:
                statement.release();
                return;
            default:
                statement.release();
                return;
        }
    }
}
