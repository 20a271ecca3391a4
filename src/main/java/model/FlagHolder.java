/*
 * Holds one boolean flag, always true as constructed, with equality and hashing based on that flag
 * alone.
 */
package model;

import java.util.Arrays;

public final class FlagHolder {
    public final boolean enabled;

    public FlagHolder() {
        this.enabled = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FlagHolder)) {
            return false;
        }
        return this.enabled == ((FlagHolder) other).enabled;
    }

    @Override
    public final int hashCode() {
        // A constant false is hashed along with the flag, so equal holders still get equal hashes.
        return Arrays.hashCode(new Object[]{false, Boolean.valueOf(this.enabled)});
    }
}
