package app.speech;

import app.internal.utils.UserAction;


/**
 * A user action that carries a new pulse value; equality, hash and text depend only on that int,
 * and any int, including negatives, is accepted.
 */
public final class OnPulseChanged extends UserAction {
    public final int pulse;

    public OnPulseChanged(int pulse) {
        this.pulse = pulse;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnPulseChanged)) {
            return false;
        }
        return this.pulse == ((OnPulseChanged) obj).pulse;
    }

    @Override
    public final int hashCode() {
        // For example, a pulse of 72 hashes to 72.
        return Integer.hashCode(this.pulse);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OnPulseChanged(pulse=");
        return sb.append(this.pulse).append(")").toString();
    }
}
