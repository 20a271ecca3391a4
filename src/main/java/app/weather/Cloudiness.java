/*
 * Immutable Parcelable value holding a cloudiness percentage, with equality, hashing and text all
 * based on that single int.
 */
package app.weather;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


public final class Cloudiness implements Parcelable {

    public static final Parcelable.Creator<Cloudiness> CREATOR = new ParcelCreator(5);
    /**
     * The constructor accepts any int, including values below 0 or above 100.
     */
    public final int percentage;

    public Cloudiness(int percentage) {
        this.percentage = percentage;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Cloudiness)) {
            return false;
        }
        Cloudiness cloudiness = (Cloudiness) other;
        return this.percentage == cloudiness.percentage;
    }

    public final int hashCode() {
        // Returning the percentage itself keeps hashCode consistent with equals, and WeatherData's
        // hashCode reads this same value.
        return this.percentage;
    }

    public final String toString() {
        return "Cloudiness(percentage=" + this.percentage + ")";
    }

    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The parcel holds just this one int, so the creator has to read back exactly one int.
        out.writeInt(this.percentage);
    }
}
