/*
 * Runs a bound Room query against the measurements table and maps the cursor into the result that
 * kind selects. Kind 0 returns a list of Measurement, kind 1 a nullable Integer from column 0, and
 * kind 2 and any other kind the first row as one Measurement or null. MeasurementDao builds the
 * statement, wraps it in this task and passes it to CoroutinesRoom.execute, which calls call() and
 * delivers its Object result to the suspended caller. Kinds 0, 2 and the default release the
 * statement in call()'s finally block, so a task of those kinds must be called at most once; kind
 * 1 releases it in finalize() instead.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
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
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Raw Callable: call() returns Object, and the caller casts it to List, Integer or Measurement
 * according to the kind it chose.
 */
public final class MeasurementQueryTask implements Callable {
    // Selects which query result call() builds.
    public final int kind;
    /**
     * Supplies only its database; the mapping needs nothing else from the DAO.
     */
    public final MeasurementDao dao;
    /**
     * Arrives with all parameters bound, and this task is responsible for releasing it.
     */
    public final RoomSQLiteQuery statement;

    /**
     * MeasurementDao passes 0 for its unsynced-list query, 2 for the hour lookup and 3 for the
     * bp_id lookup, which lands in the default branch.
     */
    public MeasurementQueryTask(MeasurementDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Kind 2 and the default branch run the same mapping, so any kind other than 0 and 1 yields a
     * single Measurement or null.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                RoomDatabase database = dao.database;
                RoomSQLiteQuery query = statement;
                // With copy set to false and no cancellation signal, the cursor reads rows from
                // the database as it moves, so it must stay open until the loop ends.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Each index is resolved by column name once, before the loop. A renamed or
                    // missing column makes getColumnIndexOrThrow throw IllegalArgumentException,
                    // and the finally block still closes the cursor and releases the statement.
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
                    // Sized from the row count up front; zero rows gives an empty list rather than
                    // null.
                    List<Measurement> result = new ArrayList<>(cursor.getCount());
                    // Starting from before the first row, each moveToNext visits one row and
                    // returns false after the last.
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
                        String description;
                        // Checking isNull first keeps a NULL description as Java null in the
                        // Measurement.
                        if (cursor.isNull(descriptionIndex)) {
                            description = null;
                        } else {
                            description = cursor.getString(descriptionIndex);
                        }
                        // Nonzero means true: a stored 1 gives true, while 0 or NULL gives false,
                        // because getInt reads NULL as 0.
                        boolean pending = cursor.getInt(pendingIndex) != 0;
                        Long lastModified;
                        // Boxed Long, so an absent timestamp stays null instead of 0; a stored 42
                        // gives Long 42 through autoboxing.
                        if (cursor.isNull(lastModifiedIndex)) {
                            lastModified = null;
                        } else {
                            lastModified = cursor.getLong(lastModifiedIndex);
                        }
                        // version is a primitive long, so a NULL here reads as 0.
                        long version = cursor.getLong(versionIndex);
                        String bpId;
                        // bp_id, pulse_id and origin_package all get the same null check, so each
                        // can be null in the Measurement.
                        if (cursor.isNull(bpIdIndex)) {
                            bpId = null;
                        } else {
                            bpId = cursor.getString(bpIdIndex);
                        }
                        String pulseId;
                        if (cursor.isNull(pulseIdIndex)) {
                            pulseId = null;
                        } else {
                            pulseId = cursor.getString(pulseIdIndex);
                        }
                        String originPackage;
                        if (cursor.isNull(originPackageIndex)) {
                            originPackage = null;
                        } else {
                            originPackage = cursor.getString(originPackageIndex);
                        }
                        // Same nonzero rule as pending.
                        boolean bpIsSynced = cursor.getInt(bpIsSyncedIndex) != 0;
                        // WeatherData is built unless all five weather columns are NULL. If only
                        // humidity holds 55, the result still has a Temperature and a Wind of 0.0
                        // and a Pressure and a Cloudiness of 0, because NULL numeric fields read
                        // as zero.
                        if (cursor.isNull(temperatureIndex) && cursor.isNull(windIndex) && cursor.isNull(humidityIndex) && cursor.isNull(pressureIndex) && cursor.isNull(cloudsIndex)) {
                            weatherData = null;
                        } else {
                            // Temperature gets its reading by field assignment; the other four
                            // take theirs through their constructors.
                            Temperature temperature = new Temperature();
                            temperature.value = cursor.getDouble(temperatureIndex);
                            double windSpeed = cursor.getDouble(windIndex);
                            Wind wind = new Wind(windSpeed);
                            int humidityValue = cursor.getInt(humidityIndex);
                            Humidity humidity = new Humidity(humidityValue);
                            int pressureValue = cursor.getInt(pressureIndex);
                            Pressure pressure = new Pressure(pressureValue);
                            int cloudsValue = cursor.getInt(cloudsIndex);
                            Cloudiness cloudiness = new Cloudiness(cloudsValue);
                            weatherData = new WeatherData(temperature, wind, humidity, pressure, cloudiness);
                        }
                        // Arguments are positional, so their order must match the Measurement
                        // constructor exactly.
                        result.add(new Measurement(id, userId, systolic, diastolic, pulse, hour, weight, oxygenSaturation, description, pending, lastModified, version, bpId, pulseId, originPackage, bpIsSynced, weatherData));
                    }
                    return result;
                } finally {
                    // The cursor closes first and the statement then goes back to Room's pool, on
                    // success and on any exception thrown above.
                    cursor.close();
                    // After this release, Room may hand the statement to another query, so this
                    // task must not run call() again.
                    statement.release();
                }
            // Kind 1 reuses the cursor variable declared in kind 0's branch, because all cases
            // share one switch scope.
            case 1:
                cursor = DBUtil.query(dao.database, statement, false, null);
                try {
                    int count;
                    // Null when there is no first row or its first column is NULL; a first row
                    // holding 12 returns Integer 12.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = cursor.getInt(0);
                        Integer value = Integer.valueOf(count);
                        return value;
                    } else {
                        return null;
                    }
                } finally {
                    // Only the cursor is closed here; for kind 1, finalize() releases the
                    // statement.
                    cursor.close();
                }
            case 2:
                // Reassigns the locals declared in kind 0's branch, since every case shares one
                // switch scope.
                database = dao.database;
                query = statement;
                cursor = DBUtil.query(database, query, false, null);
                // Stays null when no row matches, giving the caller a not-found result.
                Measurement result = null;
                try {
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
                    // Only the first row is mapped; any further matches are left unread.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long userId = cursor.getLong(userIdIndex);
                        int systolic = cursor.getInt(systolicIndex);
                        int diastolic = cursor.getInt(diastolicIndex);
                        int pulse = cursor.getInt(pulseIndex);
                        long hour = cursor.getLong(hourIndex);
                        float weight = cursor.getFloat(weightIndex);
                        int oxygenSaturation = cursor.getInt(oxygenSaturationIndex);
                        String description;
                        if (cursor.isNull(descriptionIndex)) {
                            description = null;
                        } else {
                            description = cursor.getString(descriptionIndex);
                        }
                        boolean pending = cursor.getInt(pendingIndex) != 0;
                        Long lastModified;
                        if (cursor.isNull(lastModifiedIndex)) {
                            lastModified = null;
                        } else {
                            lastModified = cursor.getLong(lastModifiedIndex);
                        }
                        long version = cursor.getLong(versionIndex);
                        String bpId;
                        if (cursor.isNull(bpIdIndex)) {
                            bpId = null;
                        } else {
                            bpId = cursor.getString(bpIdIndex);
                        }
                        String pulseId;
                        if (cursor.isNull(pulseIdIndex)) {
                            pulseId = null;
                        } else {
                            pulseId = cursor.getString(pulseIdIndex);
                        }
                        String originPackage;
                        if (cursor.isNull(originPackageIndex)) {
                            originPackage = null;
                        } else {
                            originPackage = cursor.getString(originPackageIndex);
                        }
                        boolean bpIsSynced = cursor.getInt(bpIsSyncedIndex) != 0;
                        WeatherData weatherData;
                        // The same all-five-NULL rule as kind 0 decides between null and a
                        // WeatherData with zeros for the missing fields.
                        if (cursor.isNull(temperatureIndex) && cursor.isNull(windIndex) && cursor.isNull(humidityIndex) && cursor.isNull(pressureIndex) && cursor.isNull(cloudsIndex)) {
                            weatherData = null;
                        } else {
                            Temperature temperature = new Temperature();
                            temperature.value = cursor.getDouble(temperatureIndex);
                            double windSpeed = cursor.getDouble(windIndex);
                            Wind wind = new Wind(windSpeed);
                            int humidityValue = cursor.getInt(humidityIndex);
                            Humidity humidity = new Humidity(humidityValue);
                            int pressureValue = cursor.getInt(pressureIndex);
                            Pressure pressure = new Pressure(pressureValue);
                            int cloudsValue = cursor.getInt(cloudsIndex);
                            Cloudiness cloudiness = new Cloudiness(cloudsValue);
                            weatherData = new WeatherData(temperature, wind, humidity, pressure, cloudiness);
                        }
                        // Same positional argument order as in kind 0.
                        result = new Measurement(id, userId, systolic, diastolic, pulse, hour, weight, oxygenSaturation, description, pending, lastModified, version, bpId, pulseId, originPackage, bpIsSynced, weatherData);
                    }
                    return result;
                } finally {
                    cursor.close();
                    // Released here as in kind 0, so a kind 2 task is also single use.
                    statement.release();
                }
            // getByUserAndBpId reaches this branch with kind 3, and it maps exactly like kind 2.
            default:
                database = dao.database;
                query = statement;
                cursor = DBUtil.query(database, query, false, null);
                // Must be assigned here, because case 2's assignment does not run when the switch
                // jumps straight to default. It stays null when no row matches.
                result = null;
                try {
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
                    // moveToFirst returns false on an empty result, which leaves result null.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long userId = cursor.getLong(userIdIndex);
                        int systolic = cursor.getInt(systolicIndex);
                        int diastolic = cursor.getInt(diastolicIndex);
                        int pulse = cursor.getInt(pulseIndex);
                        long hour = cursor.getLong(hourIndex);
                        float weight = cursor.getFloat(weightIndex);
                        int oxygenSaturation = cursor.getInt(oxygenSaturationIndex);
                        String description;
                        if (cursor.isNull(descriptionIndex)) {
                            description = null;
                        } else {
                            description = cursor.getString(descriptionIndex);
                        }
                        boolean pending = cursor.getInt(pendingIndex) != 0;
                        Long lastModified;
                        if (cursor.isNull(lastModifiedIndex)) {
                            lastModified = null;
                        } else {
                            lastModified = cursor.getLong(lastModifiedIndex);
                        }
                        long version = cursor.getLong(versionIndex);
                        String bpId;
                        if (cursor.isNull(bpIdIndex)) {
                            bpId = null;
                        } else {
                            bpId = cursor.getString(bpIdIndex);
                        }
                        String pulseId;
                        if (cursor.isNull(pulseIdIndex)) {
                            pulseId = null;
                        } else {
                            pulseId = cursor.getString(pulseIdIndex);
                        }
                        String originPackage;
                        if (cursor.isNull(originPackageIndex)) {
                            originPackage = null;
                        } else {
                            originPackage = cursor.getString(originPackageIndex);
                        }
                        boolean bpIsSynced = cursor.getInt(bpIsSyncedIndex) != 0;
                        WeatherData weatherData;
                        // WeatherData is null only when every weather column is NULL.
                        if (cursor.isNull(temperatureIndex) && cursor.isNull(windIndex) && cursor.isNull(humidityIndex) && cursor.isNull(pressureIndex) && cursor.isNull(cloudsIndex)) {
                            weatherData = null;
                        } else {
                            Temperature temperature = new Temperature();
                            temperature.value = cursor.getDouble(temperatureIndex);
                            double windSpeed = cursor.getDouble(windIndex);
                            Wind wind = new Wind(windSpeed);
                            int humidityValue = cursor.getInt(humidityIndex);
                            Humidity humidity = new Humidity(humidityValue);
                            int pressureValue = cursor.getInt(pressureIndex);
                            Pressure pressure = new Pressure(pressureValue);
                            int cloudsValue = cursor.getInt(cloudsIndex);
                            Cloudiness cloudiness = new Cloudiness(cloudsValue);
                            weatherData = new WeatherData(temperature, wind, humidity, pressure, cloudiness);
                        }
                        result = new Measurement(id, userId, systolic, diastolic, pulse, hour, weight, oxygenSaturation, description, pending, lastModified, version, bpId, pulseId, originPackage, bpIsSynced, weatherData);
                    }
                    return result;
                } finally {
                    cursor.close();
                    // Returns the statement to the pool after the cursor closes, on success or
                    // failure.
                    statement.release();
                }
        }
    }

    /**
     * Only kind 1 releases here, because every other kind releases in call()'s finally block; the
     * other kinds defer to Object's finalize().
     */
    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            case 1:
                statement.release();
                break;
            default:
                super.finalize();
        }
    }
}
