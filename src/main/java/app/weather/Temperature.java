/*
 * Parcelable temperature made of a double value and a unit enum, with equality covering both
 * fields and a toString that formats the value according to the device's country. The parcel form
 * stores the value followed by the unit's enum name.
 */
package app.weather;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;



import java.text.NumberFormat;
import java.util.Locale;

public final class Temperature implements Parcelable {

    public static final Parcelable.Creator<Temperature> CREATOR = new ParcelCreator(9);
    public final WeatherData$Temperature$TemperatureUnit unit;
    /**
     * Unlike the other fields here this value is not final, and it feeds both equals and hashCode.
     */
    public double value;

    public Temperature(double value, WeatherData$Temperature$TemperatureUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.value = value;
        this.unit = unit;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Temperature)) {
            return false;
        }
        Temperature temperature = (Temperature) other;
        // Double.compare makes NaN equal to NaN and tells 0.0 apart from -0.0, which matches
        // Double.hashCode.
        return Double.compare(this.value, temperature.value) == 0 && this.unit == temperature.unit;
    }

    public final int hashCode() {
        return this.unit.hashCode() + (Double.hashCode(this.value) * 31);
    }

    public final String toString() {
        // The value is in Kelvin; shown in Fahrenheit for LR, MM and US, in Celsius elsewhere
        double converted;
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String country = locale.getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
        String upperCase = country.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        // The hash test only narrows the country code, and the equals call that follows confirms
        // it. Every other country ends up in Celsius.
        int hashCode = upperCase.hashCode();
        if (hashCode == 2438) {
            if (!upperCase.equals("LR")) {
                converted = this.value - 273.15;
            } else {
                // Example: 293.15 gives 20 in Celsius, and 20 * 9 / 5 + 32 = 68 in Fahrenheit.
                converted = ((this.value - 273.15) * 9.0) / 5.0 + 32;
            }
        } else if (hashCode != 2464) {
            if (hashCode != 2718) {
                converted = this.value - 273.15;
            } else if (!upperCase.equals("US")) {
                converted = this.value - 273.15;
            } else {
                converted = ((this.value - 273.15) * 9.0) / 5.0 + 32;
            }
        } else if (!upperCase.equals("MM")) {
            converted = this.value - 273.15;
        } else {
            converted = ((this.value - 273.15) * 9.0) / 5.0 + 32;
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // Output follows the default locale's separators and keeps at most one decimal, so
        // 19.99999 prints as "20°".
        numberFormat.setMaximumFractionDigits(1);
        return numberFormat.format(converted) + "\u00b0";
    }

    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeDouble(this.value);
        // The unit is written by enum name, so the reader must map the string back by name, and
        // renaming a constant changes what is written.
        out.writeString(this.unit.name());
    }

    public Temperature() {
        // The default instance is zero Kelvin.
        this(0.0d, WeatherData$Temperature$TemperatureUnit.Kelvin);
    }
}
