/*
 * Pairs a reading with its change and the NumberFormat used to print both, and supplies the
 * display strings and sign a card shows. formatValue prints "-" for a NaN or infinite value, and
 * formatDifferenceWithPercent prints "-" when the percentage is NaN. signum reduces the difference
 * to 1, -1 or 0.
 */
package app.ui.cards;

import java.text.NumberFormat;

import kotlin.jvm.internal.Intrinsics;

public final class ValueWithDifference {
    public final float value;
    public final float difference;
    public final NumberFormat formatter;

    public ValueWithDifference(float value, float difference, NumberFormat formattingFacade) {
        this.value = value;
        this.difference = difference;
        this.formatter = formattingFacade;
    }

    public final String formatDifferenceWithPercent() {
        float l2 = difference;
        // With value 120 and difference 6 the percentage is 5, so the result is the difference
        // text followed by " (5%)"; value 0 with difference 0 gives NaN and so "-".
        float percentage = (1.0f * l2 / value) * 100;

        if (Float.isNaN(percentage)) return "-";

        NumberFormat percentFormatter = NumberFormat.getInstance();
        // Percentages keep all their integer digits with no fraction, for example 12.6 becomes
        // "13".
        percentFormatter.setMaximumIntegerDigits(Integer.MAX_VALUE);
        percentFormatter.setMaximumFractionDigits(0);

        String formattedPercentage = percentFormatter.format(percentage);
        // The difference uses the stored formatter while the percentage uses a fresh
        // default-locale one, so their styles can differ.
        String formattedDifference = formatter.format(l2);

        return formattedDifference + " (" + formattedPercentage + "%)";
    }

    public final String formatValue() {
        float currentValue = value;
        if (Float.isInfinite(currentValue) || Float.isNaN(currentValue))
            return "-";

        String formattedValue = formatter.format(currentValue);
        Intrinsics.checkNotNullExpressionValue(formattedValue, "format(...)");
        return formattedValue;
    }

    /**
     * Returns 1, -1 or 0 from the sign of the difference.
     */
    public final int signum() {
        // Math.signum returns NaN for a NaN difference, which fails both comparisons and so yields
        // 0.
        float differenceSign = Math.signum(difference);
        return differenceSign > 0.0f ? 1 : (differenceSign < 0.0f ? -1 : 0);
    }

    @Override
    public final boolean equals(Object other) {
        float difference;
        if (this == other) return true;
        if (!(other instanceof ValueWithDifference)) return false;

        ValueWithDifference data = (ValueWithDifference) other;
        float otherValue = data.value;
        // Float.compare counts NaN equal to NaN and 0.0 unequal to -0.0, matching Float.hashCode
        // below, so equal items hash equally.
        if (Float.compare(this.value, otherValue) != 0) return false;

        difference = this.difference;
        float otherDifference = data.difference;
        if (Float.compare(difference, otherDifference) != 0) return false;

        return Intrinsics.areEqual(formatter, data.formatter);
    }

    @Override
    public final int hashCode() {
        int valueHash = Float.hashCode(value);
        int result = (valueHash * 31 + Float.hashCode(difference)) * 31;
        int formatterHash = formatter.hashCode();
        return result + formatterHash;
    }

    @Override
    public final String toString() {
        float l2 = value;
        float l22 = difference;
        NumberFormat formattingFacade = formatter;

        return "DataItem(value=" + l2 + ", difference=" + l22 + ", formatter=" + formattingFacade + ")";
    }
}
