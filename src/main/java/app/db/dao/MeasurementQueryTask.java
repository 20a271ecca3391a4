package app.db.dao;

import L5.S2_2;
import L5.T2_2;

import app.measurement.Measurement;

import app.weather.Cloudiness;
import app.weather.Humidity;
import app.weather.Pressure;
import app.weather.Temperature;
import app.weather.Wind;
import app.weather.WeatherData;

import T2.u_2;
import T2.y_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One Callable serving several measurement queries; kind picks the result shape and whether call()
 * or finalize() releases the statement.
 */
public final class MeasurementQueryTask implements Callable {
    // Selects which query result call() builds.
    public final int kind;
    public final MeasurementDao dao;
    public final y_2 statement;

    public MeasurementQueryTask(MeasurementDao dao, y_2 statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                u_2 database = dao.database;
                y_2 query = statement;
                // The cursor is opened before the try, so if opening fails the statement is not
                // released here.
                Cursor cursor = T2_2.f(database, query);
                try {
                    // Column positions are looked up by name once, before the loop, so the per-row
                    // reads depend on the names and not on the SELECT order.
                    int idIndex = S2_2.b(cursor, "_id");
                    int userIdIndex = S2_2.b(cursor, "user_id");
                    int systolicIndex = S2_2.b(cursor, "systolic");
                    int diastolicIndex = S2_2.b(cursor, "diastolic");
                    int pulseIndex = S2_2.b(cursor, "pulse");
                    int hourIndex = S2_2.b(cursor, "hour");
                    int weightIndex = S2_2.b(cursor, "weight");
                    int oxygenSaturationIndex = S2_2.b(cursor, "oxygen_saturation");
                    int descriptionIndex = S2_2.b(cursor, "description");
                    int pendingIndex = S2_2.b(cursor, "pending");
                    int lastModifiedIndex = S2_2.b(cursor, "last_modified");
                    int versionIndex = S2_2.b(cursor, "version");
                    int bpIdIndex = S2_2.b(cursor, "bp_id");
                    int pulseIdIndex = S2_2.b(cursor, "pulse_id");
                    int originPackageIndex = S2_2.b(cursor, "origin_package");
                    int bpIsSyncedIndex = S2_2.b(cursor, "bp_is_synced");
                    int temperatureIndex = S2_2.b(cursor, "temperature");
                    int windIndex = S2_2.b(cursor, "wind");
                    int humidityIndex = S2_2.b(cursor, "humidity");
                    int pressureIndex = S2_2.b(cursor, "pressure");
                    int cloudsIndex = S2_2.b(cursor, "clouds");
                    // Sized from the row count up front; an empty result gives an empty list,
                    // never null.
                    List<Measurement> result = new ArrayList<>(cursor.getCount());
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
                        if (cursor.isNull(descriptionIndex)) {
                            description = null;
                        } else {
                            description = cursor.getString(descriptionIndex);
                        }
                        // Stored as an integer; any nonzero value reads as true, so 0 is false and
                        // 1 or 2 are both true.
                        boolean pending = cursor.getInt(pendingIndex) != 0;
                        Long lastModified;
                        // Boxed so a missing modification time stays null instead of turning into
                        // 0.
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
                        // Weather is dropped only when all five columns are null; if any one is
                        // set, the null ones are read as 0 by the cursor getters.
                        if (cursor.isNull(temperatureIndex) && cursor.isNull(windIndex) && cursor.isNull(humidityIndex) && cursor.isNull(pressureIndex) && cursor.isNull(cloudsIndex)) {
                            weatherData = null;
                        } else {
                            Temperature temperature = new Temperature();
                            // Temperature is built empty and then filled, unlike the other weather
                            // parts, which take their value in the constructor.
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
                        result.add(new Measurement(id, userId, systolic, diastolic, pulse, hour, weight, oxygenSaturation, description, pending, lastModified, version, bpId, pulseId, originPackage, bpIsSynced, weatherData));
                    }
                    return result;
                } finally {
                    // The cursor is closed before the statement is released, and both happen on
                    // every path, including when a row read throws.
                    cursor.close();
                    statement.d();
                }
            // Scalar query: reads only column 0 of the first row and does not release the
            // statement, which is left to finalize().
            case 1:
                cursor = T2_2.f(dao.database, statement);
                try {
                    int count;
                    // No row, or a SQL NULL in the first column, yields null rather than 0.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = cursor.getInt(0);
                        Integer value = Integer.valueOf(count);
                        return value;
                    } else {
                        return null;
                    }
                } finally {
                    cursor.close();
                }
            // Single-row lookup: only the first row is mapped and any further rows are ignored.
            case 2:
                database = dao.database;
                query = statement;
                cursor = T2_2.f(database, query);
                Measurement result = null;
                try {
                    int idIndex = S2_2.b(cursor, "_id");
                    int userIdIndex = S2_2.b(cursor, "user_id");
                    int systolicIndex = S2_2.b(cursor, "systolic");
                    int diastolicIndex = S2_2.b(cursor, "diastolic");
                    int pulseIndex = S2_2.b(cursor, "pulse");
                    int hourIndex = S2_2.b(cursor, "hour");
                    int weightIndex = S2_2.b(cursor, "weight");
                    int oxygenSaturationIndex = S2_2.b(cursor, "oxygen_saturation");
                    int descriptionIndex = S2_2.b(cursor, "description");
                    int pendingIndex = S2_2.b(cursor, "pending");
                    int lastModifiedIndex = S2_2.b(cursor, "last_modified");
                    int versionIndex = S2_2.b(cursor, "version");
                    int bpIdIndex = S2_2.b(cursor, "bp_id");
                    int pulseIdIndex = S2_2.b(cursor, "pulse_id");
                    int originPackageIndex = S2_2.b(cursor, "origin_package");
                    int bpIsSyncedIndex = S2_2.b(cursor, "bp_is_synced");
                    int temperatureIndex = S2_2.b(cursor, "temperature");
                    int windIndex = S2_2.b(cursor, "wind");
                    int humidityIndex = S2_2.b(cursor, "humidity");
                    int pressureIndex = S2_2.b(cursor, "pressure");
                    int cloudsIndex = S2_2.b(cursor, "clouds");
                    // When no row matches, the method returns null.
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
                        // The same all-null rule as the list case: weather becomes null only if
                        // all five columns are null.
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
                    statement.d();
                }
            // Every kind other than 0, 1 and 2 takes this single-row path;
            // MeasurementDao.getByUserAndBpId passes 3.
            default:
                database = dao.database;
                query = statement;
                cursor = T2_2.f(database, query);
                result = null;
                try {
                    int idIndex = S2_2.b(cursor, "_id");
                    int userIdIndex = S2_2.b(cursor, "user_id");
                    int systolicIndex = S2_2.b(cursor, "systolic");
                    int diastolicIndex = S2_2.b(cursor, "diastolic");
                    int pulseIndex = S2_2.b(cursor, "pulse");
                    int hourIndex = S2_2.b(cursor, "hour");
                    int weightIndex = S2_2.b(cursor, "weight");
                    int oxygenSaturationIndex = S2_2.b(cursor, "oxygen_saturation");
                    int descriptionIndex = S2_2.b(cursor, "description");
                    int pendingIndex = S2_2.b(cursor, "pending");
                    int lastModifiedIndex = S2_2.b(cursor, "last_modified");
                    int versionIndex = S2_2.b(cursor, "version");
                    int bpIdIndex = S2_2.b(cursor, "bp_id");
                    int pulseIdIndex = S2_2.b(cursor, "pulse_id");
                    int originPackageIndex = S2_2.b(cursor, "origin_package");
                    int bpIsSyncedIndex = S2_2.b(cursor, "bp_is_synced");
                    int temperatureIndex = S2_2.b(cursor, "temperature");
                    int windIndex = S2_2.b(cursor, "wind");
                    int humidityIndex = S2_2.b(cursor, "humidity");
                    int pressureIndex = S2_2.b(cursor, "pressure");
                    int cloudsIndex = S2_2.b(cursor, "clouds");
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
                    statement.d();
                }
        }
    }

    /**
     * Only the scalar kind releases its statement here, since its call() leaves it open; the other
     * kinds already released it in call().
     */
    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            case 1:
                statement.d();
                break;
            default:
                super.finalize();
        }
    }
}
