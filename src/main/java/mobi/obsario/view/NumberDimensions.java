/*
 * Pairs a width with a bounds Rect under value equality. equals compares bounds through areEqual
 * and width with ==, and hashCode mixes the same two fields.
 */
package mobi.obsario.view;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class NumberDimensions {
    public final Rect bounds;
    public final int width;

    public NumberDimensions(int width, Rect bounds) {
        this.bounds = bounds;
        this.width = width;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NumberDimensions)) {
            return false;
        }
        NumberDimensions numberDimensions = (NumberDimensions) object;
        if (!Intrinsics.areEqual(this.bounds, numberDimensions.bounds)) {
            return false;
        }
        return this.width == numberDimensions.width;
    }

    @Override
    public int hashCode() {
        // Calls bounds.hashCode() directly, so bounds must be non-null here, while equals accepts
        // null.
        return Integer.hashCode(this.width) + (this.bounds.hashCode() * 31);
    }

    public String toString() {
        return "NumberDimensions(bounds=" + this.bounds + ", width=" + this.width + ')';
    }
}
