/*
 * Immutable Parcelable holding a pressure reading as an int, compared and hashed by that value and
 * printed with an hPa suffix.
 */
package app.weather;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Pressure implements Parcelable {

    public static final Parcelable.Creator<Pressure> CREATOR = new ParcelCreator(8);
    public final int value;

    public Pressure(int value) {
        this.value = value;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pressure)) {
            return false;
        }
        Pressure pressure = (Pressure) other;
        return this.value == pressure.value;
    }

    public final int hashCode() {
        return this.value;
    }

    public final String toString() {
        // Unlike its sibling classes, this prints a bare reading: 1013 becomes "1013hPa" with no
        // space, and WeatherData.toString embeds it as pressure=1013hPa.
        StringBuilder sb = new StringBuilder();
        sb.append(this.value);
        sb.append("hPa");
        return sb.toString();
    }

    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes only the int value, so the reading side must take exactly one int back.
        out.writeInt(this.value);
    }
}
