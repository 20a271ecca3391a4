/*
 * A user action that carries a new diastolic reading as a plain int, with no range check; equality
 * and hash follow that single value.
 */
package app.speech;

import app.internal.utils.UserAction;


public final class OnDiastolicChanged extends UserAction {
    public final int diastolic;

    public OnDiastolicChanged(int diastolic) {
        this.diastolic = diastolic;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnDiastolicChanged)) {
            return false;
        }
        return this.diastolic == ((OnDiastolicChanged) obj).diastolic;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so 80 hashes to 80, and toString gives
        // "OnDiastolicChanged(diastolic=80)".
        return Integer.hashCode(this.diastolic);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OnDiastolicChanged(diastolic=");
        return sb.append(this.diastolic).append(")").toString();
    }
}
