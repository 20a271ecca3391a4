package app.speech;

import app.internal.utils.UserAction;


/**
 * A user action that carries a new systolic reading as an int; actions are equal when the readings
 * match, and the hash is the reading itself.
 */
public final class OnSystolicChanged extends UserAction {
    public final int systolic;

    public OnSystolicChanged(int systolic) {
        this.systolic = systolic;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSystolicChanged)) {
            return false;
        }
        return this.systolic == ((OnSystolicChanged) obj).systolic;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.systolic);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OnSystolicChanged(systolic=");
        // For example, 120 prints as "OnSystolicChanged(systolic=120)".
        return sb.append(this.systolic).append(")").toString();
    }
}
