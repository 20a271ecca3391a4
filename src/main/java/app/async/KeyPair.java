/*
 * Immutable pair of two values with null-tolerant equality and hashing.
 */
package app.async;

import kotlin.jvm.internal.Intrinsics;

public final class KeyPair {
    public final Object first;
    public final Object second;

    public KeyPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Calls equals on the arguments, so a null argument throws NullPointerException, whereas
     * equals accepts null fields.
     */
    public final boolean matches(Object obj, Object obj2) {
        return obj.equals(this.first) && obj2.equals(this.second);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof KeyPair) {
            KeyPair other = (KeyPair) obj;
            if (Intrinsics.areEqual(this.first, other.first) && Intrinsics.areEqual(this.second, other.second)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int i = 0;
        // Hash is 31 times the first hash plus the second, with null counting as 0: hashes 2 and 5
        // give 67.
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode + i;
    }
}
