package app.text;

/**
 * Shared helpers of the app's data classes' toString.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Appends the last field's value and the closing text, and returns the whole string. */
    public static String finish(StringBuilder builder, int value, String end) {
        // The builder keeps the full text afterwards; e.g. value 7 with end ")" appends "7)".
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
