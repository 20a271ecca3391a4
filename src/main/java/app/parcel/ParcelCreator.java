/*
 * Rebuilds weather values and backup records from a Parcel, with one creator instance per kind
 * code. createFromParcel and newArray switch on the same codes, so an array's element type matches
 * the objects read. Kind 6 nests kind 9, so a WeatherData parcel holds a Temperature's fields
 * followed by its own.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.backup2.BackupInfo;

import app.weather.Cloudiness;
import app.weather.Humidity;
import app.weather.Pressure;
import app.weather.Temperature;
import app.weather.WeatherData;
import app.weather.WeatherData$Temperature$TemperatureUnit;
import app.weather.Wind;

/**
 * The Parcelable.Creator of the weather parcelables and BackupInfo (3), chosen by the kind given at construction;
 * each reads the fields in the order the class's writeToParcel writes them.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction. Codes 3 and 5 to 9 each pick a type, and any other value falls
     * through to Wind in both methods.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 3:
                BackupInfo info = new BackupInfo();
                // Four strings and then a long, in this order; reading them in any other order
                // would shift every later field.
                info.title = parcel.readString();
                info.localPath = parcel.readString();
                info.checksum = parcel.readString();
                info.driveId = parcel.readString();
                info.timestamp = parcel.readLong();
                return info;
            case 5:
                return new Cloudiness(parcel.readInt());
            case 6:
                // Reads a double and a unit name first, then the wind double, then three ints for
                // humidity, pressure and cloudiness.
                Temperature temperature = (Temperature) new ParcelCreator(9).createFromParcel(parcel);
                Wind wind = new Wind(parcel.readDouble());
                Humidity humidity = new Humidity(parcel.readInt());
                Pressure pressure = new Pressure(parcel.readInt());
                return new WeatherData(temperature, wind, humidity, pressure, new Cloudiness(parcel.readInt()));
            case 7:
                return new Humidity(parcel.readInt());
            case 8:
                return new Pressure(parcel.readInt());
            case 9:
                double value = parcel.readDouble();
                // valueOf throws IllegalArgumentException if the written name is not a constant of
                // the unit enum.
                return new Temperature(value, WeatherData$Temperature$TemperatureUnit.valueOf(parcel.readString()));
            default:
                return new Wind(parcel.readDouble());
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 3:
                return new BackupInfo[size];
            case 5:
                return new Cloudiness[size];
            case 6:
                return new WeatherData[size];
            case 7:
                return new Humidity[size];
            case 8:
                return new Pressure[size];
            case 9:
                return new Temperature[size];
            default:
                return new Wind[size];
        }
    }
}
