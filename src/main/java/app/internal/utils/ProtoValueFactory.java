/*
 * Builds single-field DataProto.Value messages for double, long, string and enum-name values, and
 * provides index checks that throw with descriptive messages. Each builder follows the same steps:
 * a new builder, copyOnWrite, a static setter on builder.instance, and then build.
 */
package app.internal.utils;

import androidx.health.platform.client.proto.DataProto;
import java.util.Map;
import runtime.Intrinsics;

public abstract class ProtoValueFactory {
    public static final DataProto.Value newDoubleValue(double d) {
        DataProto.Value.Builder builder = DataProto.Value.newBuilder();
        // copyOnWrite runs before the setter writes straight into builder.instance, so the edit
        // lands on the builder's own copy.
        builder.copyOnWrite();
        DataProto.Value.setDoubleVal((DataProto.Value) builder.instance, d);
        return (DataProto.Value) builder.build();
    }

    public static final boolean equalInts(int x, int y) {
        return x == y;
    }

    /**
     * Returns null when the code has no entry or maps to null; otherwise the mapped name is stored
     * as the enum field. The int key is boxed to Integer, so the map needs Integer keys for a
     * match.
     */
    public static final DataProto.Value newStringValueFromMap(int fieldValue, Map intToStringMap) {
        Intrinsics.checkNotNullParameter(intToStringMap, "intToStringMap");
        DataProto.Value result = null;
        String stringValue = (String) intToStringMap.get(fieldValue);
        if (stringValue != null) {
            DataProto.Value.Builder builder = DataProto.Value.newBuilder();
            builder.copyOnWrite();
            DataProto.Value.setEnumVal((DataProto.Value) builder.instance, stringValue);
            result = (DataProto.Value) builder.build();
        }
        return result;
    }

    public static final DataProto.Value newLongValue(long value) {
        DataProto.Value.Builder builder = DataProto.Value.newBuilder();
        builder.copyOnWrite();
        DataProto.Value.setLongVal((DataProto.Value) builder.instance, value);
        return (DataProto.Value) builder.build();
    }

    public static final DataProto.Value newStringValue(String value) {
        DataProto.Value.Builder builder = DataProto.Value.newBuilder();
        builder.copyOnWrite();
        DataProto.Value.setStringVal((DataProto.Value) builder.instance, value);
        return (DataProto.Value) builder.build();
    }

    /**
     * Passes when 0 <= i < i2. A negative size with a non-negative index raises
     * IllegalArgumentException, and every other failure raises IndexOutOfBoundsException.
     */
    public static void checkIndex(int i, int i2) {
        if (i < 0 || i >= i2) {
            if (i >= 0 && i2 < 0) {
                throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(i2).toString());
            }
            throw new IndexOutOfBoundsException((i < 0 ? FormatUtil.format("%s (%s) must not be negative", "index", Integer.valueOf(i)) : FormatUtil.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2))));
        }
    }

    /**
     * Valid when 0 <= start <= end <= size. The message blames the start first, then the end, and
     * only then the order; for example, (2, 1, 5) reports end below start.
     */
    public static void checkPositionIndexes(int i, int i2, int i3) {
        if (i < 0 || i2 < i || i2 > i3) {
            throw new IndexOutOfBoundsException(((i < 0 || i > i3) ? badPositionIndex(i, i3, "start index") : (i2 < 0 || i2 > i3) ? badPositionIndex(i2, i3, "end index") : FormatUtil.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i))));
        }
    }

    /**
     * Returns a message instead of throwing, except for a negative size, which throws
     * IllegalArgumentException.
     */
    public static String badPositionIndex(int i, int i2, String str) {
        if (i < 0) {
            return FormatUtil.format("%s (%s) must not be negative", str, Integer.valueOf(i));
        }
        if (i2 >= 0) {
            return FormatUtil.format("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
        }
        throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(i2).toString());
    }
}
