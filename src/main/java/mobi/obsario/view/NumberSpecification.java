/*
 * Holds how one number is drawn: value, position, text x, width, text size and alpha. right is
 * derived from these at construction. Floats are compared with Float.compare, so NaN equals NaN
 * and 0.0 differs from -0.0. position is compared through areEqual.
 */
package mobi.obsario.view;

import android.graphics.PointF;

import kotlin.jvm.internal.Intrinsics;

public final class NumberSpecification {
    public final float alpha;
    public final PointF position;
    public final float right;
    public final float textPositionX;
    public final float textSize;
    public final float value;
    public final float width;

    public NumberSpecification(float value, PointF position, float textPositionX, float width, float textSize, float alpha) {
        // A null position throws before any field is assigned.
        Intrinsics.checkNotNullParameter(position, "position");
        this.value = value;
        this.position = position;
        this.textPositionX = textPositionX;
        this.width = width;
        this.textSize = textSize;
        this.alpha = alpha;
        // Fixed at construction: position.x 40 and width 25 give right 65. Changing the stored
        // PointF later does not update it.
        this.right = position.x + width;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NumberSpecification)) {
            return false;
        }
        NumberSpecification numberSpecification = (NumberSpecification) object;
        if (Float.compare(this.value, numberSpecification.value) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, numberSpecification.position)) {
            return false;
        }
        if (Float.compare(this.textPositionX, numberSpecification.textPositionX) != 0) {
            return false;
        }
        if (Float.compare(this.width, numberSpecification.width) != 0) {
            return false;
        }
        if (Float.compare(this.textSize, numberSpecification.textSize) != 0) {
            return false;
        }
        return Float.compare(this.alpha, numberSpecification.alpha) == 0;
    }

    @Override
    public int hashCode() {
        // Folds value, position, textPositionX, width and textSize with a multiply by 31 at each
        // step, then adds alpha. right is left out, as in equals.
        return Float.hashCode(this.alpha) + ((((Float.hashCode(this.value) * 31 + this.position.hashCode()) * 31 + Float.hashCode(this.textPositionX)) * 31 + Float.hashCode(this.width)) * 31 + Float.hashCode(this.textSize)) * 31;
    }

    public String toString() {
        return "NumberSpecification(value=" + this.value + ", position=" + this.position + ", textPositionX=" + this.textPositionX + ", width=" + this.width + ", textSize=" + this.textSize + ", alpha=" + this.alpha + ')';
    }
}
