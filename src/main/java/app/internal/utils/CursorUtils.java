/*
 * Static helpers for cursors and reflection: a null check that throws with the caller's message, a
 * column lookup that also accepts a backtick-quoted name, a class load that returns null when the
 * class is absent, and a reflective addSuppressed.
 */
package app.internal.utils;

import android.database.Cursor;

import checks.Intrinsics;
import collections.ArraysUtil;
import text.StringHelper;

public abstract class CursorUtils {
    public static void checkNotNull(Object object, String message) {
        if (object != null) {
            return;
        }
        throw new NullPointerException(message);
    }

    /**
     * Tries the plain name, then the name wrapped in backticks; for name id, both id and `id` are
     * looked up. If both miss, it throws IllegalArgumentException listing the cursor's column
     * names, or "unknown" when reading them throws.
     */
    public static final int getColumnIndexOrThrow(Cursor cursor, String name) {
        Intrinsics.checkParameterNotNull(cursor, "c");
        int columnIndex = cursor.getColumnIndex(name);
        if (columnIndex < 0) {
            columnIndex = cursor.getColumnIndex("`" + name + "`");
            if (columnIndex < 0) {
                columnIndex = -1;
            }
        }
        if (columnIndex >= 0) {
            return columnIndex;
        }
        String available = "unknown";
        try {
            String[] columnNames = cursor.getColumnNames();
            Intrinsics.checkValueNotNull(columnNames, "c.columnNames");
            available = ArraysUtil.joinToString(columnNames, null, null, null, null, 63);
        } catch (Exception exception) {}
        throw new IllegalArgumentException(StringHelper.concat("column '", name, "' does not exist. Available columns: ", available));
    }

    public static final Class loadClass(ClassLoader classLoader, String fqName) {
        Intrinsics.checkParameterNotNull(classLoader, "<this>");
        Intrinsics.checkParameterNotNull(fqName, "fqName");
        Class loaded = null;
        try {
            // Passing false loads the class without initializing it, so no static initializer runs
            // while probing.
            loaded = Class.forName(fqName, false, classLoader);
        } catch (ClassNotFoundException classNotFoundException) {}
        return loaded;
    }

    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        try {
            Class[] classArray = {Throwable.class};
            // Invoked reflectively. Any exception, including a missing method, is swallowed,
            // leaving throwable without the suppressed entry.
            Throwable.class.getDeclaredMethod("addSuppressed", classArray).invoke(throwable, suppressed);
        } catch (Exception exception) {}
    }
}
