package text;

/**
 * The string concatenation the build shared between its callers: the parts joined in order.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * A null part is written as the text null, as StringBuilder.append does.
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
