package app.speech;

import app.internal.utils.UserAction;

/**
 * A user action that carries a new weight as a float; equality uses Float.compare rather than ==.
 */
public final class OnWeightChanged extends UserAction {
    public final float weight;

    public OnWeightChanged(float weight) {
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnWeightChanged)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, and
        // Float.hashCode matches both rules.
        return Float.compare(this.weight, ((OnWeightChanged) obj).weight) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.weight);
    }

    @Override
    public final String toString() {
        return "OnWeightChanged(weight=" + this.weight + ")";
    }
}
