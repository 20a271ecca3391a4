/*
 * Immutable Parcelable wrapping one double wind value, which alone drives comparison, hashing,
 * printing and parcelling.
 */
package app.weather;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Wind implements Parcelable {

    public static final Parcelable.Creator<Wind> CREATOR = new ParcelCreator(10);
    public final double value;

    public Wind(double value) {
        this.value = value;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Wind)) {
            return false;
        }
        Wind wind = (Wind) other;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals in line with Double.hashCode.
        return Double.compare(this.value, wind.value) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Wind(value=");
        sb.append(this.value);
        // Prints in record style, e.g. Wind(value=3.5), with no unit attached.
        sb.append(")");
        return sb.toString();
    }

    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A single double is the whole parcel form, so it must be read back as one double in the
        // same position.
        out.writeDouble(this.value);
    }
}
