/*
 * Formats a number with exactly the given count of fraction digits in the default locale, and
 * returns an object's runtime simple class name.
 */
package app.internal.utils;

import java.text.NumberFormat;


public abstract class TextUtils2 {

    public static final String formatFixedDecimals(Number $this$formatFixedDecimals, int decimals) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(decimals);
        format.setMinimumFractionDigits(decimals);
        // The value is narrowed to float first, so it keeps only float precision. For example, 2.5
        // with 2 decimals gives "2.50" where the default locale uses a dot.
        String formatted = format.format(Float.valueOf($this$formatFixedDecimals.floatValue()));
        return formatted;
    }

    public static final String simpleNameOf(Object receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "<this>");
        String simpleName = receiver.getClass().getSimpleName();
        return simpleName;
    }

}
