/*
 * Passes a result's b and c, or two nulls for a null result, to a %s: %s format call.
 */
package app.premium;

public final class BillingResultLogger {
    public static void logBillingResult(E7.a_2 result) {
        oe.c_2.a.j("%s: %s", result != null ? Integer.valueOf(result.b) : null, result != null ? result.c : null);
    }
}
