/*
 * Holds the systolic entry of a reading list, with the position and value found for it, or null
 * while unmatched. equals needs the same class and an equal match, so any two unmatched Systolic
 * objects are equal. A Diastolic or Pulse is never equal, whatever its match. hashCode falls back
 * to 0 for a null match.
 */
package app.input;

import kotlin.jvm.internal.Intrinsics;

public final class Systolic extends Match {
    public final DialogClickListener match;

    public Systolic(DialogClickListener match) {
        this.match = match;
    }

    @Override
    public final DialogClickListener getMatch() {
        return match;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Systolic)) {
            return false;
        }
        Systolic o = (Systolic) other;
        if (!Intrinsics.areEqual(match, o.match)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        DialogClickListener match1 = match;
        if (match1 == null) {
            return 0;
        }
        return match1.hashCode();
    }

    @Override
    public final String toString() {
        return "Systolic(match=" + match + ")";
    }
}
