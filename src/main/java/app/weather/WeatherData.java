/*
 * Bundles one snapshot of weather readings into a single Parcelable value: temperature, wind,
 * humidity, pressure and cloudiness. All five parts are required, and equality and hashing combine
 * the parts. The parcel form is each part's own parcel form written one after another.
 */
package app.weather;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherData implements Parcelable {

    public static final Parcelable.Creator<WeatherData> CREATOR = new ParcelCreator(6);
    public final Cloudiness cloudiness;
    public final Humidity humidity;
    public final Pressure pressure;
    public final Temperature temperature;
    public final Wind wind;

    public WeatherData(Temperature temperature, Wind wind, Humidity humidity, Pressure pressure, Cloudiness cloudiness) {
        // Each check fails at once on a null part, so the other methods can dereference every
        // field without null tests.
        Intrinsics.checkNotNullParameter(temperature, "temperature");
        Intrinsics.checkNotNullParameter(wind, "wind");
        Intrinsics.checkNotNullParameter(humidity, "humidity");
        Intrinsics.checkNotNullParameter(pressure, "pressure");
        Intrinsics.checkNotNullParameter(cloudiness, "cloudiness");
        this.temperature = temperature;
        this.wind = wind;
        this.humidity = humidity;
        this.pressure = pressure;
        this.cloudiness = cloudiness;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeatherData)) {
            return false;
        }
        WeatherData weatherData = (WeatherData) other;
        return Intrinsics.areEqual(this.temperature, weatherData.temperature) && Intrinsics.areEqual(this.wind, weatherData.wind) && Intrinsics.areEqual(this.humidity, weatherData.humidity) && Intrinsics.areEqual(this.pressure, weatherData.pressure) && Intrinsics.areEqual(this.cloudiness, weatherData.cloudiness);
    }

    public final int hashCode() {
        // This equals folding each part's hashCode with factor 31 in declaration order, since each
        // class hashes to the same field read here. With everything else fixed, raising pressure
        // by 1 raises the result by 31, and overflow just wraps.
        return Integer.hashCode(this.cloudiness.percentage) + (this.pressure.value + (this.humidity.percentage + (Double.hashCode(this.wind.value) + (this.temperature.hashCode() * 31)) * 31) * 31) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WeatherData(temperature=");
        sb.append(this.temperature);
        sb.append(", wind=");
        sb.append(this.wind);
        sb.append(", humidity=");
        sb.append(this.humidity);
        sb.append(", pressure=");
        sb.append(this.pressure);
        sb.append(", cloudiness=");
        sb.append(this.cloudiness);
        sb.append(")");
        return sb.toString();
    }

    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // No tags or lengths separate the parts, so the creator must read them back in this exact
        // order: temperature's double and unit name, wind's double, then humidity, pressure and
        // cloudiness as ints.
        this.temperature.writeToParcel(out, i);
        this.wind.writeToParcel(out, i);
        this.humidity.writeToParcel(out, i);
        this.pressure.writeToParcel(out, i);
        this.cloudiness.writeToParcel(out, i);
    }
}
