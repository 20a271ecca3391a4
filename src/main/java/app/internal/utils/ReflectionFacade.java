/*
 * Abstract hooks for record-class reflection that subclasses must implement. Alongside them sit
 * independent static helpers for whitespace tests, weight-unit labels, case-insensitive char
 * comparison and radix validation.
 */
package app.internal.utils;

import android.content.Context;

import com.ralbelix.myheart.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.ranges.IntRange;

public abstract class ReflectionFacade {

    public abstract boolean isRecordClass(Class<?> clazz);
    public abstract String[] getRecordComponentNames(Class<?> recordClass);

    public abstract Method findAccessorMethod(Class<?> recordClass, Field field);
    public abstract Constructor<?> findNoArgConstructor(Class<?> javaClass);

    public static boolean isWhitespaceOrSpace(char $this$isWhitespace) {
        return Character.isWhitespace($this$isWhitespace) || Character.isSpaceChar($this$isWhitespace);
    }

    public static String getWeightUnit(Context context, int unit) {
        // Unit 0 gives "kg" and 1 gives "lbs"; only other values read the string resource, so
        // context is dereferenced only in that case.
        if (unit == 0) {
            return "kg";
        }
        return unit == 1 ? "lbs" : context.getString(R.string.action_not_supported);
    }

    public static boolean charsEqualIgnoreCase(char char1, char char2, boolean ignoreCase) {
        // Exact equality matches even when ignoreCase is false.
        if (char1 == char2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Compares the upper-cased forms and then the lower-cased forms of those, so characters
        // that match under only one of the two mappings still count as equal.
        char upperCase = Character.toUpperCase(char1);
        char upperCase2 = Character.toUpperCase(char2);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static void checkRadix(int radix) {
        // Accepts 2 through 36 inclusive; for example, 1 or 37 throws IllegalArgumentException.
        if (!new IntRange(2, 36).contains(radix)) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        }
    }
}
