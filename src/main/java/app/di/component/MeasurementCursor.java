/*
 * Builds Measurement objects from the current row of a wrapped database cursor and caches each one
 * by its _id in a map supplied by the caller. Subclasses such as FilteredCursor move the wrapped
 * cursor, and getMeasurement reads whatever row that cursor is on, so callers position first and
 * read second. Weather columns are optional: if reading them throws, or the pressure is not
 * positive, the measurement is built without weather.
 */
package app.di.component;

import android.database.Cursor;
import android.database.CursorWrapper;

import app.measurement.Measurement;

import app.weather.Cloudiness;
import app.weather.Humidity;
import app.weather.Pressure;
import app.weather.Temperature;
import app.weather.WeatherData;
import app.weather.Wind;

import app.weather.WeatherData$Temperature$TemperatureUnit;

import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public class MeasurementCursor extends CursorWrapper {
    public final Cursor cursor;
    /**
     * Keyed by the Long row id and held by reference, so entries persist across calls and are
     * shared with whoever passed the map in.
     */
    public final Map measurementsCache;

    public final Measurement getMeasurement() {
        Object obj;
        Cursor cursor = this.cursor;
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        // A cache hit returns at once without reading the other columns, so a row whose values
        // changed under the same _id still yields the earlier object.
        Measurement measurement = (Measurement) this.measurementsCache.get(Long.valueOf(id));
        if (measurement != null) {
            return measurement;
        }
        long userId = cursor.getLong(cursor.getColumnIndexOrThrow("user_id"));
        int systolic = cursor.getInt(cursor.getColumnIndexOrThrow("systolic"));
        int diastolic = cursor.getInt(cursor.getColumnIndexOrThrow("diastolic"));
        int pulse = cursor.getInt(cursor.getColumnIndexOrThrow("pulse"));
        long date = cursor.getLong(cursor.getColumnIndexOrThrow("hour"));
        float weight = cursor.getFloat(cursor.getColumnIndexOrThrow("weight"));
        int oximetry = cursor.getInt(cursor.getColumnIndexOrThrow("oxygen_saturation"));
        String description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        // Only the integer 1 counts as true; 0, 2 or any other value gives false.
        boolean pending = cursor.getInt(cursor.getColumnIndexOrThrow("pending")) == 1;
        long lastModified = cursor.getLong(cursor.getColumnIndexOrThrow("last_modified"));
        long version = cursor.getLong(cursor.getColumnIndexOrThrow("version"));
        int bpIdCol = cursor.getColumnIndexOrThrow("bp_id");
        // Nullable text columns are checked with isNull first so absent values stay null.
        String bpId = cursor.isNull(bpIdCol) ? null : cursor.getString(bpIdCol);
        int pulseIdCol = cursor.getColumnIndexOrThrow("pulse_id");
        String pulseId = cursor.isNull(pulseIdCol) ? null : cursor.getString(pulseIdCol);
        int pkgCol = cursor.getColumnIndexOrThrow("origin_package");
        String originPackage = cursor.isNull(pkgCol) ? null : cursor.getString(pkgCol);
        boolean bpIsSynced = cursor.getInt(cursor.getColumnIndexOrThrow("bp_is_synced")) == 1;
        // Any Throwable here, such as getColumnIndexOrThrow failing on a query without the weather
        // columns, becomes a Result failure instead of escaping.
        try {
            double temp = cursor.getDouble(cursor.getColumnIndexOrThrow("temperature"));
            double wind = cursor.getDouble(cursor.getColumnIndexOrThrow("wind"));
            int pressure = (int) cursor.getLong(cursor.getColumnIndexOrThrow("pressure"));
            int humidity = (int) cursor.getLong(cursor.getColumnIndexOrThrow("humidity"));
            int clouds = (int) cursor.getLong(cursor.getColumnIndexOrThrow("clouds"));
            // Temperature is tagged as Kelvin; pressure, humidity and clouds are read as long and
            // narrowed to int.
            obj = new WeatherData(new Temperature(temp, WeatherData$Temperature$TemperatureUnit.Kelvin), new Wind(wind), new Humidity(humidity), new Pressure(pressure), new Cloudiness(clouds));
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        if (obj instanceof Result.Failure) obj = null;
        WeatherData wd = (WeatherData) obj;
        // Weather data is only attached when it carries a positive pressure reading.
        boolean hasPressure = (wd != null && wd.pressure != null ? wd.pressure.value : 0) > 0;
        Object result;
        WeatherData wd2;
        if (hasPressure) {
            result = obj;
        } else {
            result = null;
        }
        wd2 = (WeatherData) result;
        measurement = new Measurement(id, userId, systolic, diastolic, pulse, date, weight, oximetry, description, pending, Long.valueOf(lastModified), version, bpId, pulseId, originPackage, bpIsSynced, wd2);
        // Stored only after a full build, so a failed read of a core column leaves the cache
        // untouched.
        this.measurementsCache.put(Long.valueOf(id), measurement);
        return measurement;
    }

    public MeasurementCursor(Cursor cursor, Map map) {
        super(cursor);
        // A null map throws here, so getMeasurement can use the cache without checks.
        Intrinsics.checkNotNullParameter(map, "measurementsCache");
        this.cursor = cursor;
        this.measurementsCache = map;
    }
}
