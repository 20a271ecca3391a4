package app.measurement;

import analysis.CategoryFlyweight;
import analysis.MeasurementCategory;
import app.di.component.RangeQueryFactory;
import app.weather.WeatherData;
import app.myheart.worker.StringUtils;
import cc.k_2;
import creator.ParcelCreator;
import hashing.HashCombiner;

import android.os.Parcel;
import android.os.Parcelable;

public final class Measurement implements Comparable, Parcelable {
    /**
     * Unparcelling must read the fields in the exact order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Measurement> CREATOR = new ParcelCreator(5);
    public MeasurementCategory cachedCategory;
    public long date;
    public int diastolic;
    public String description;
    public int oxygenSaturation;
    public int pulse;
    public long userId;
    public long version;
    public float weight;
    public final boolean isSynced;
    public boolean isPending;
    public int systolic;
    public WeatherData weatherData;
    public Long lastModifiedDate;
    public final String healthBloodPressureId;
    public final String healthOriginPackageName;
    public long id;
    public final String healthPulseId;

    public Measurement() {
        // Mask 131071 is bits 0 to 16 all set, so bit 1 is set and userId becomes 0.
        this(0L, 131071);
    }

    /**
     * Only bit 1 of mask is read: when it is set, userId is replaced by 0; version always starts
     * at 1.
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
        // id, userId, weight, oxygenSaturation and description are always taken from the source,
        // whatever the mask.
        long id = measurement.id;
        long userId = measurement.userId;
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
        float weight = measurement.weight;
        int oxygenSaturation = measurement.oxygenSaturation;
        String description = measurement.description;
        // Without bit 512, isPending is reset to false rather than taken from a parameter.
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
        return new Measurement(id, userId, newSystolic, newDiastolic, newPulse, newDate, weight, oxygenSaturation,
                description, isPending, newLastModifiedDate, newVersion, newBloodPressureId, newPulseId,
                newOriginPackageName, newIsSynced, newWeatherData);
    }

    public final MeasurementCategory getCategory(User user, RangeQueryFactory measurementsRepository, CategoryFlyweight categoryFlyweight) {
        k_2.f(user, "user");
        k_2.f(measurementsRepository, "measurementsRepository");
        k_2.f(categoryFlyweight, "categoryFlyweight");
        // The category is computed once from systolic, diastolic and date; later changes to those
        // fields, or a different user or repository, do not refresh it.
        if (this.cachedCategory == null) {
            int systolic = this.systolic;
            int diastolic = this.diastolic;
            long date = this.date;
            this.cachedCategory = new MeasurementCategory(categoryFlyweight, systolic, diastolic, user, measurementsRepository, date);
        }
        MeasurementCategory category = this.cachedCategory;
        k_2.c(category);
        return category;
    }

    public final boolean hasDescription() {
        String text = this.description;
        if (text != null) {
            k_2.c(text);
            // Null and "" both count as no description.
            if (text.length() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Orders by date only, so two measurements with equal dates compare as 0 even when equals is
     * false.
     */
    @Override
    public final int compareTo(Object obj) {
        long otherDate = ((Measurement) obj).date;
        long date = this.date;
        if (date > otherDate) {
            return 1;
        }
        return date < otherDate ? -1 : 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares every field except cachedCategory, so a computed category does not affect equality.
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
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.weight, measurement.weight) != 0) {
            return false;
        }
        if (this.oxygenSaturation != measurement.oxygenSaturation) {
            return false;
        }
        if (!k_2.a(this.description, measurement.description)) {
            return false;
        }
        if (this.isPending != measurement.isPending) {
            return false;
        }
        if (!k_2.a(this.lastModifiedDate, measurement.lastModifiedDate)) {
            return false;
        }
        if (this.version != measurement.version) {
            return false;
        }
        if (!k_2.a(this.healthBloodPressureId, measurement.healthBloodPressureId)) {
            return false;
        }
        if (!k_2.a(this.healthPulseId, measurement.healthPulseId)) {
            return false;
        }
        if (!k_2.a(this.healthOriginPackageName, measurement.healthOriginPackageName)) {
            return false;
        }
        if (this.isSynced != measurement.isSynced) {
            return false;
        }
        return k_2.a(this.weatherData, measurement.weatherData);
    }

    /**
     * Uses the same fields as equals, in the same order, each folded in with multiplier 31.
     */
    public final int hashCode() {
        int hash = StringUtils.addLongHash(Long.hashCode(this.id) * 31, 31, this.userId);
        hash = StringUtils.addIntHash(this.systolic, hash, 31);
        hash = StringUtils.addIntHash(this.diastolic, hash, 31);
        hash = StringUtils.addLongHash(StringUtils.addIntHash(this.pulse, hash, 31), 31, this.date);
        hash = HashCombiner.addFloatHash(this.weight, hash, 31);
        hash = StringUtils.addIntHash(this.oxygenSaturation, hash, 31);
        String description = this.description;
        hash = HashCombiner.addBooleanHash((hash + (description == null ? 0 : description.hashCode())) * 31, 31, this.isPending);
        Long lastModifiedDate = this.lastModifiedDate;
        hash = StringUtils.addLongHash((hash + (lastModifiedDate == null ? 0 : lastModifiedDate.hashCode())) * 31, 31, this.version);
        String bloodPressureId = this.healthBloodPressureId;
        hash = (hash + (bloodPressureId == null ? 0 : bloodPressureId.hashCode())) * 31;
        String pulseId = this.healthPulseId;
        hash = (hash + (pulseId == null ? 0 : pulseId.hashCode())) * 31;
        String originPackageName = this.healthOriginPackageName;
        hash = HashCombiner.addBooleanHash((hash + (originPackageName == null ? 0 : originPackageName.hashCode())) * 31, 31, this.isSynced);
        WeatherData weatherData = this.weatherData;
        return hash + (weatherData != null ? weatherData.hashCode() : 0);
    }

    /**
     * True for records whose id holds the same value as their date.
     */
    public final boolean isIdEqualToDate() {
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

    public final void writeToParcel(Parcel parcel, int flags) {
        k_2.f(parcel, "out");
        parcel.writeLong(this.id);
        parcel.writeLong(this.userId);
        parcel.writeInt(this.systolic);
        parcel.writeInt(this.diastolic);
        parcel.writeInt(this.pulse);
        parcel.writeLong(this.date);
        parcel.writeFloat(this.weight);
        parcel.writeInt(this.oxygenSaturation);
        parcel.writeString(this.description);
        // Booleans go out as ints, 1 for true and 0 for false.
        parcel.writeInt(this.isPending ? 1 : 0);
        Long lastModified = this.lastModifiedDate;
        // A 0 or 1 flag comes before the optional long, so the reader knows whether a value
        // follows.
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
        // The same presence flag guards the nested weather data.
        if (weather == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            weather.writeToParcel(parcel, flags);
        }
    }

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
