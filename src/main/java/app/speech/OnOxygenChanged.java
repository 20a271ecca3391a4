package app.speech;

import app.internal.utils.UserAction;


/**
 * A user action that carries a new oxygen value as an int; no range is enforced, and two actions
 * are equal exactly when their values match.
 */
public final class OnOxygenChanged extends UserAction {
    public final int oxygen;

    public OnOxygenChanged(int oxygen) {
        this.oxygen = oxygen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnOxygenChanged)) {
            return false;
        }
        return this.oxygen == ((OnOxygenChanged) obj).oxygen;
    }

    @Override
    public final int hashCode() {
        // The hash is the int itself, so an oxygen value of 97 hashes to 97.
        return Integer.hashCode(this.oxygen);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OnOxygenChanged(oxygen=");
        return sb.append(this.oxygen).append(")").toString();
    }
}
