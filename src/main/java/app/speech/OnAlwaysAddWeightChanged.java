/*
 * A user action that reports the new state of an "always add weight" switch; two actions are equal
 * when they carry the same boolean.
 */
package app.speech;

import app.internal.utils.UserAction;

public final class OnAlwaysAddWeightChanged extends UserAction {
    public final boolean checked;

    public OnAlwaysAddWeightChanged(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnAlwaysAddWeightChanged)) {
            return false;
        }
        return this.checked == ((OnAlwaysAddWeightChanged) obj).checked;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible actions
        // always hash apart.
        return Boolean.hashCode(this.checked);
    }

    @Override
    public final String toString() {
        return "OnAlwaysAddWeightChanged(checked=" + this.checked + ")";
    }
}
