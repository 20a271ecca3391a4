/*
 * A single health reading (blood pressure, pulse, weight, oxygen saturation, note and weather)
 * with its sync bookkeeping, passed between Android components as a Parcelable. CREATOR and
 * writeToParcel form a matched pair that must read and write the same fields in the same order,
 * with an int flag written before each nullable Long or WeatherData. The mask-driven constructor
 * and copy build variants field by field, and getCategory derives a MeasurementCategory once and
 * caches it on the instance. Readings sort by date through compareTo, while equals and hashCode
 * cover every stored field except the cached category.
 */
package app.measurement;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import analysis.MeasurementCategory;
import app.di.component.RangeQueryFactory;
import app.weather.WeatherData;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class Measurement implements Comparable, Parcelable {
    /**
     * Rebuilds a Measurement from a parcel in exactly writeToParcel's order. Any change to one
     * side must be mirrored on the other, or every later field is read from the wrong position.
     */
    public static final Parcelable.Creator<Measurement> CREATOR = new Parcelable.Creator<Measurement>() {
        @Override
        public Measurement createFromParcel(Parcel parcel) {
            long id = parcel.readLong();
            long userId = parcel.readLong();
            int systolic = parcel.readInt();
            int diastolic = parcel.readInt();
            int pulse = parcel.readInt();
            long date = parcel.readLong();
            float weight = parcel.readFloat();
            int oxygenSaturation = parcel.readInt();
            String description = parcel.readString();
            // Booleans travel as ints, so any nonzero value reads as true.
            boolean isPending = parcel.readInt() != 0;
            // A 0 flag means the date was null and no long follows; otherwise the next long is the
            // value.
            Long lastModified = parcel.readInt() == 0 ? null : parcel.readLong();
            long version = parcel.readLong();
            String bloodPressureId = parcel.readString();
            String pulseId = parcel.readString();
            String originPackageName = parcel.readString();
            boolean isSynced = parcel.readInt() != 0;
            // The weather block uses the same flag scheme, and WeatherData.CREATOR reads it in
            // place from the same parcel.
            WeatherData weather = parcel.readInt() == 0 ? null : WeatherData.CREATOR.createFromParcel(parcel);
            return new Measurement(id, userId, systolic, diastolic, pulse, date, weight, oxygenSaturation, description,
                    isPending, lastModified, version, bloodPressureId, pulseId, originPackageName, isSynced, weather);
        }

        @Override
        public Measurement[] newArray(int size) {
            return new Measurement[size];
        }
    };
    /**
     * Filled lazily by getCategory. No constructor or copy sets it, so new instances start with
     * null, and it plays no part in equals, hashCode or the parcel.
     */
    public MeasurementCategory cachedCategory;
    public long date;
    public int diastolic;
    public String description;
    public int oxygenSaturation;
    public int pulse;
    public long userId;
    public long version;
    public float weight;
    /**
     * isSynced and the three health ids are final, so changing them needs copy or a new instance.
     */
    public final boolean isSynced;
    public boolean isPending;
    public int systolic;
    public WeatherData weatherData;
    public Long lastModifiedDate;
    public final String healthBloodPressureId;
    public final String healthOriginPackageName;
    public long id;
    public final String healthPulseId;

    /**
     * 131071 & 2 is nonzero, so the two-argument constructor sets userId to 0 through the mask
     * rather than through the 0 argument.
     */
    public Measurement() {
        this(0L, 131071);
    }

    /**
     * Builds an empty reading for a user: every field is zero, false or null except version, which
     * starts at 1. Bit 2 of mask replaces userId with 0; no other bit is read.
     */
    public Measurement(long userId, int mask) {
        this(0L, (mask & 2) != 0 ? 0L : userId, 0, 0, 0, 0L, 0.0f, 0,
                null, false, null, 1L, null, null, null, false, null);
    }

    // Each set bit of mask keeps the source value of the matching field instead of the given one.
    public static Measurement copy(Measurement measurement, int systolic, int diastolic, int pulse, long date,
                                  Long lastModifiedDate, long version, String healthBloodPressureId,
                                  String healthPulseId, String healthOriginPackageName, boolean isSynced,
                                  WeatherData weatherData, int mask) {
        // id and userId are always taken from the source, so a copy keeps the same identity
        // whatever mask holds.
        long id = measurement.id;
        long userId = measurement.userId;
        // Example: mask 4 | 32 = 36 keeps the source systolic and date, while diastolic, pulse and
        // the remaining masked fields take the arguments.
        int newSystolic = (mask & 4) != 0 ? measurement.systolic : systolic;
        int newDiastolic;
        if ((mask & 8) != 0) {
            newDiastolic = measurement.diastolic;
        } else {
            newDiastolic = diastolic;
        }
        int newPulse = (mask & 16) != 0 ? measurement.pulse : pulse;
        long newDate = date;
        if ((mask & 32) != 0) {
            newDate = measurement.date;
        }
        // weight, oxygenSaturation and description have no parameter and are always copied from
        // the source.
        float weight = measurement.weight;
        int oxygenSaturation = measurement.oxygenSaturation;
        String description = measurement.description;
        // isPending has no parameter: bit 512 keeps the source value, and without that bit the
        // copy is never pending.
        boolean isPending = (mask & 512) != 0 ? measurement.isPending : false;
        Long newLastModifiedDate = (mask & 1024) != 0 ? measurement.lastModifiedDate : lastModifiedDate;
        long newVersion = version;
        if ((mask & 2048) != 0) {
            newVersion = measurement.version;
        }
        String newBloodPressureId;
        if ((mask & 4096) != 0) {
            newBloodPressureId = measurement.healthBloodPressureId;
        } else {
            newBloodPressureId = healthBloodPressureId;
        }
        String newPulseId;
        if ((mask & 8192) != 0) {
            newPulseId = measurement.healthPulseId;
        } else {
            newPulseId = healthPulseId;
        }
        String newOriginPackageName;
        if ((mask & 16384) != 0) {
            newOriginPackageName = measurement.healthOriginPackageName;
        } else {
            newOriginPackageName = healthOriginPackageName;
        }
        boolean newIsSynced = (mask & 32768) != 0 ? measurement.isSynced : isSynced;
        WeatherData newWeatherData = (mask & 65536) != 0 ? measurement.weatherData : weatherData;
        // The new instance starts with a null cachedCategory, so getCategory recomputes it from
        // the copied systolic, diastolic and date.
        return new Measurement(id, userId, newSystolic, newDiastolic, newPulse, newDate, weight, oxygenSaturation,
                description, isPending, newLastModifiedDate, newVersion, newBloodPressureId, newPulseId,
                newOriginPackageName, newIsSynced, newWeatherData);
    }

    /**
     * Returns a MeasurementCategory built from this reading's systolic, diastolic and date
     * together with the given user, repository and flyweight. Only the first call builds it; later
     * calls return the same object and ignore their arguments, and the cached value is kept even
     * if the reading fields change afterwards.
     */
    public final MeasurementCategory getCategory(User user, RangeQueryFactory measurementsRepository, CategoryFlyweight categoryFlyweight) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(measurementsRepository, "measurementsRepository");
        Intrinsics.checkNotNullParameter(categoryFlyweight, "categoryFlyweight");
        if (this.cachedCategory == null) {
            int systolic = this.systolic;
            int diastolic = this.diastolic;
            long date = this.date;
            this.cachedCategory = new MeasurementCategory(categoryFlyweight, systolic, diastolic, user, measurementsRepository, date);
        }
        MeasurementCategory category = this.cachedCategory;
        Intrinsics.checkNotNull(category);
        return category;
    }

    /**
     * True only for a non-null description with at least one character; text made only of spaces
     * still counts.
     */
    public final boolean hasDescription() {
        String text = this.description;
        if (text != null) {
            Intrinsics.checkNotNull(text);
            if (text.length() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int compareTo(Object obj) {
        // Orders by date ascending using explicit comparisons, which avoids the overflow that
        // subtracting two longs could cause. Equal dates give 0 even when other fields differ.
        long otherDate = ((Measurement) obj).date;
        long date = this.date;
        if (date > otherDate) {
            return 1;
        }
        return date < otherDate ? -1 : 0;
    }

    @Override
    public final int describeContents() {
        // 0 reports that the parcelled content holds no file descriptors.
        return 0;
    }

    /**
     * Compares every constructor field in declaration order and stops at the first mismatch;
     * cachedCategory is ignored.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Measurement)) {
            return false;
        }
        Measurement measurement = (Measurement) obj;
        if (this.id != measurement.id) {
            return false;
        }
        if (this.userId != measurement.userId) {
            return false;
        }
        if (this.systolic != measurement.systolic) {
            return false;
        }
        if (this.diastolic != measurement.diastolic) {
            return false;
        }
        if (this.pulse != measurement.pulse) {
            return false;
        }
        if (this.date != measurement.date) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(this.weight, measurement.weight) != 0) {
            return false;
        }
        if (this.oxygenSaturation != measurement.oxygenSaturation) {
            return false;
        }
        // areEqual is null-safe, so two null descriptions match.
        if (!Intrinsics.areEqual(this.description, measurement.description)) {
            return false;
        }
        if (this.isPending != measurement.isPending) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastModifiedDate, measurement.lastModifiedDate)) {
            return false;
        }
        if (this.version != measurement.version) {
            return false;
        }
        if (!Intrinsics.areEqual(this.healthBloodPressureId, measurement.healthBloodPressureId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.healthPulseId, measurement.healthPulseId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.healthOriginPackageName, measurement.healthOriginPackageName)) {
            return false;
        }
        if (this.isSynced != measurement.isSynced) {
            return false;
        }
        return Intrinsics.areEqual(this.weatherData, measurement.weatherData);
    }

    /**
     * Standard 31-multiplier chain over the same fields that equals checks, in the same order,
     * with null references counted as 0, so equal readings always hash alike.
     */
    public final int hashCode() {
        int hash = (Long.hashCode(this.id) * 31 + Long.hashCode(this.userId)) * 31;
        hash = (hash + this.systolic) * 31;
        hash = (hash + this.diastolic) * 31;
        hash = ((hash + this.pulse) * 31 + Long.hashCode(this.date)) * 31;
        // Float.hashCode uses the float's bit pattern, which matches Float.compare in equals.
        hash = (hash + Float.hashCode(this.weight)) * 31;
        hash = (hash + this.oxygenSaturation) * 31;
        String description = this.description;
        hash = ((hash + (description == null ? 0 : description.hashCode())) * 31 + Boolean.hashCode(this.isPending)) * 31;
        Long lastModifiedDate = this.lastModifiedDate;
        hash = ((hash + (lastModifiedDate == null ? 0 : lastModifiedDate.hashCode())) * 31 + Long.hashCode(this.version)) * 31;
        String bloodPressureId = this.healthBloodPressureId;
        hash = (hash + (bloodPressureId == null ? 0 : bloodPressureId.hashCode())) * 31;
        String pulseId = this.healthPulseId;
        hash = (hash + (pulseId == null ? 0 : pulseId.hashCode())) * 31;
        String originPackageName = this.healthOriginPackageName;
        hash = ((hash + (originPackageName == null ? 0 : originPackageName.hashCode())) * 31 + Boolean.hashCode(this.isSynced)) * 31;
        WeatherData weatherData = this.weatherData;
        return hash + (weatherData != null ? weatherData.hashCode() : 0);
    }

    public final boolean isIdEqualToDate() {
        // Compares the two longs directly. Both are 0 after the empty constructors, so an empty
        // reading returns true.
        return this.id == this.date;
    }

    public final String toString() {
        long id = this.id;
        long userId = this.userId;
        int systolic = this.systolic;
        int diastolic = this.diastolic;
        int pulse = this.pulse;
        long date = this.date;
        float weight = this.weight;
        int oxygenSaturation = this.oxygenSaturation;
        String description = this.description;
        boolean isPending = this.isPending;
        Long lastModifiedDate = this.lastModifiedDate;
        long version = this.version;
        String bloodPressureId = this.healthBloodPressureId;
        String pulseId = this.healthPulseId;
        String originPackageName = this.healthOriginPackageName;
        boolean isSynced = this.isSynced;
        WeatherData weatherData = this.weatherData;
        // Prints every constructor field in declaration order; cachedCategory is left out.
        StringBuilder sb = new StringBuilder("Measurement(id=");
        sb.append(id);
        sb.append(", userId=");
        sb.append(userId);
        sb.append(", systolic=");
        sb.append(systolic);
        sb.append(", diastolic=");
        sb.append(diastolic);
        sb.append(", pulse=");
        sb.append(pulse);
        sb.append(", date=");
        sb.append(date);
        sb.append(", weight=");
        sb.append(weight);
        sb.append(", oxygenSaturation=");
        sb.append(oxygenSaturation);
        sb.append(", description=");
        sb.append(description);
        sb.append(", isPending=");
        sb.append(isPending);
        sb.append(", lastModifiedDate=");
        sb.append(lastModifiedDate);
        sb.append(", version=");
        sb.append(version);
        sb.append(", healthBloodPressureId=");
        sb.append(bloodPressureId);
        sb.append(", healthPulseId=");
        sb.append(pulseId);
        sb.append(", healthOriginPackageName=");
        sb.append(originPackageName);
        sb.append(", isSynced=");
        sb.append(isSynced);
        sb.append(", weatherData=");
        sb.append(weatherData);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Writes each field in the exact order CREATOR reads them back. Each nullable value is
     * preceded by an int 0 for null or 1 for present, so the reader knows whether a value follows.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        // The name passed is "out", and that name appears in the message if parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.id);
        parcel.writeLong(this.userId);
        parcel.writeInt(this.systolic);
        parcel.writeInt(this.diastolic);
        parcel.writeInt(this.pulse);
        parcel.writeLong(this.date);
        parcel.writeFloat(this.weight);
        parcel.writeInt(this.oxygenSaturation);
        parcel.writeString(this.description);
        // Booleans are stored as the ints 1 or 0.
        parcel.writeInt(this.isPending ? 1 : 0);
        Long lastModified = this.lastModifiedDate;
        if (lastModified == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(lastModified);
        }
        parcel.writeLong(this.version);
        parcel.writeString(this.healthBloodPressureId);
        parcel.writeString(this.healthPulseId);
        parcel.writeString(this.healthOriginPackageName);
        parcel.writeInt(this.isSynced ? 1 : 0);
        WeatherData weather = this.weatherData;
        if (weather == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // flags are passed on so the nested weather block is written under the same parcelling
            // flags.
            weather.writeToParcel(parcel, flags);
        }
    }

    /**
     * Main constructor: assigns each argument as given, with no validation, while the lazily
     * computed cachedCategory stays null.
     */
    public Measurement(long id, long userId, int systolic, int diastolic, int pulse, long date, float weight,
                       int oxygenSaturation, String description, boolean isPending, Long lastModifiedDate,
                       long version, String healthBloodPressureId, String healthPulseId,
                       String healthOriginPackageName,
                       boolean isSynced, WeatherData weatherData) {
        this.id = id;
        this.userId = userId;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.date = date;
        this.weight = weight;
        this.oxygenSaturation = oxygenSaturation;
        this.description = description;
        this.isPending = isPending;
        this.lastModifiedDate = lastModifiedDate;
        this.version = version;
        this.healthBloodPressureId = healthBloodPressureId;
        this.healthPulseId = healthPulseId;
        this.healthOriginPackageName = healthOriginPackageName;
        this.isSynced = isSynced;
        this.weatherData = weatherData;
    }
}
