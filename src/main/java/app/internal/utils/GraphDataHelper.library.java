package app.internal.utils;

// Left out of the build (excluded-sources.txt): library code R8 merged into GraphDataHelper, verbatim from the first
// commit: Compose ui-util's packFloats (with a geometry defaults read) and Hilt's Preconditions.checkState (the plot
// fragments call dagger.hilt.internal.Preconditions.checkState itself).

import geometry.PointDefaults;

public abstract class GraphDataHelper {
    /**
     * Packs x into the high 32 bits and y into the low 32; the mask keeps y's sign bit from
     * spilling into the high half.
     */
    public static final long packFloats(float x, float y) {
        // Raw bits keep a NaN's exact bit pattern, where floatToIntBits would collapse it to one
        // canonical NaN.
        long high = (long)Float.floatToRawIntBits(x);
        long low = (long)Float.floatToRawIntBits(y);
        int marker = PointDefaults.value;
        // For example x = 1.0f, y = -1.0f: y's bits 0xBF800000 sign-extend to a negative long, and
        // without the mask they would overwrite x's 0x3F800000.
        return high << 32 | low & 4294967295L;
    }

    /**
     * The message is formatted only when the check fails, so a passing check never calls
     * String.format.
     */
    public static void checkState(boolean e, String fmt, Object... vararg) {
        if (!e) {
            throw new IllegalStateException(String.format(fmt, vararg));
        }

    }

}
