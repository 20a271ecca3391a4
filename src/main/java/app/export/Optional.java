/*
 * Wraps a value that may be null so it can travel through RxJava streams, which do not accept null
 * items; equality, hash code and text all follow the wrapped value, and an empty wrapper hashes to
 * 0.
 */
package app.export;

import kotlin.jvm.internal.Intrinsics;

public final class Optional {
    public final Object value;

    public Optional(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Optional)) {
            return false;
        }
        Optional optional = (Optional) obj;
        if (!Intrinsics.areEqual(this.value, optional.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Optional(value=" + this.value + ")";
    }
}
