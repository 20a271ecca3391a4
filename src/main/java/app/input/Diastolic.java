/*
 * Holds the diastolic entry of a reading list, with the position and value found for it, or null
 * while unmatched. equals needs the same class and an equal match, so two unmatched Diastolic
 * objects are equal. SpeechListener relies on that when it compares a spoken override with the
 * current one. hashCode is 0 for a null match.
 */
package app.input;

import kotlin.jvm.internal.Intrinsics;

public final class Diastolic extends Match {
    public final DialogClickListener match;

    public Diastolic(DialogClickListener match) {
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
        // Class is checked before match, so a Systolic or Pulse carrying the same match is never
        // equal to this.
        if (!(other instanceof Diastolic)) {
            return false;
        }
        Diastolic o = (Diastolic) other;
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
        return "Diastolic(match=" + match + ")";
    }
}
