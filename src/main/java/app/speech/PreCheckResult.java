/*
 * Holds three percent deviations, for systolic, diastolic and pulse, as an immutable Parcelable
 * value. writeToParcel and CREATOR must keep the same field order, since the floats are written
 * and read back by position with no names. equals and hashCode compare all three fields by value.
 */
package app.speech;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PreCheckResult implements Parcelable {
    /** Reads the three percentages in the order writeToParcel writes them. */
    public static final Parcelable.Creator<PreCheckResult> CREATOR = new Parcelable.Creator<PreCheckResult>() {
        @Override
        public PreCheckResult createFromParcel(Parcel parcel) {
            return new PreCheckResult(parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
        }

        @Override
        public PreCheckResult[] newArray(int size) {
            return new PreCheckResult[size];
        }
    };
    public final float diastolicPercentage;
    public final float pulsePercentage;
    public final float systolicPercentage;

    /**
     * Values are stored as given; PreCheckCalculator passes 0 for each when it has too little
     * data.
     */
    public PreCheckResult(float systolicPercentage, float diastolicPercentage, float pulsePercentage) {
        this.systolicPercentage = systolicPercentage;
        this.diastolicPercentage = diastolicPercentage;
        this.pulsePercentage = pulsePercentage;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreCheckResult)) {
            return false;
        }
        PreCheckResult preCheckResult = (PreCheckResult) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(this.systolicPercentage, preCheckResult.systolicPercentage) != 0 || Float.compare(this.diastolicPercentage, preCheckResult.diastolicPercentage) != 0 || Float.compare(this.pulsePercentage, preCheckResult.pulsePercentage) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the float hashes as (systolic * 31 + diastolic) * 31 + pulse, over the same
        // fields that equals compares.
        return Float.hashCode(this.pulsePercentage) + (Float.hashCode(this.systolicPercentage) * 31 + Float.hashCode(this.diastolicPercentage)) * 31;
    }

    @Override
    public final String toString() {
        return "PreCheckResult(systolicPercentage=" + this.systolicPercentage + ", diastolicPercentage=" + this.diastolicPercentage + ", pulsePercentage=" + this.pulsePercentage + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The order here is systolic, diastolic, pulse; changing it would make CREATOR read the
        // values into the wrong fields.
        parcel.writeFloat(this.systolicPercentage);
        parcel.writeFloat(this.diastolicPercentage);
        parcel.writeFloat(this.pulsePercentage);
    }
}
