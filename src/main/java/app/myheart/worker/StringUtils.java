package app.myheart.worker;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers for the app's function adapters.
 */
public final class StringUtils {
    /**
     * Holds static helpers only, so no instances are made.
     */
    private StringUtils() {
    }

    /**
     * Checks the function and the value under the names Kotlin reports them by, then calls the
     * function with arg.
     */
    public static Object checkAndInvoke(Function1 function, String functionName, Object value, String valueName, Object arg) {
        Intrinsics.checkNotNullParameter(function, functionName);
        Intrinsics.checkNotNullParameter(value, valueName);
        return function.invoke(arg);
    }

    /** A builder holding first, a, second, b and third in turn, as data classes start their toString. */
    public static StringBuilder buildPrefix(String first, int a, String second, int b, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(a).append(second).append(b).append(third);
        return builder;
    }

    /** One step of a data class's hashCode: (hash + value's hash) * multiplier. */
    public static int combine(int hash, int multiplier, Object value) {
        // A null value throws NullPointerException. Example: hash 1, a value hashing to 2 and
        // multiplier 31 give (1 + 2) * 31 = 93. Overflow wraps as int arithmetic.
        return (hash + value.hashCode()) * multiplier;
    }

    /** A backup record's flag: true only when the key holds true (as Boolean or text); missing is false. */
    public static boolean getBoolean(String key, Map map) {
        Object value = map.get(key);
        // Any value goes through toString, so Boolean.TRUE, "true" and "TRUE" give true, while
        // "yes" or 1 give false.
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
