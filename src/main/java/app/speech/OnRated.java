/*
 * A user action that carries an optional rating; a null rating is a valid state, and two null
 * ratings count as equal through Intrinsics.areEqual.
 */
package app.speech;

import app.internal.utils.UserAction;

import kotlin.jvm.internal.Intrinsics;

public final class OnRated extends UserAction {
    public final Integer rating;

    public OnRated(Integer rating) {
        this.rating = rating;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnRated)) {
            return false;
        }
        return Intrinsics.areEqual(this.rating, ((OnRated) obj).rating);
    }

    @Override
    public final int hashCode() {
        // A null rating hashes to 0, which keeps hashCode consistent with equals; otherwise
        // Integer.hashCode returns the number itself, so 4 gives 4.
        Integer num = this.rating;
        if (num == null) {
            return 0;
        }
        return num.hashCode();
    }

    @Override
    public final String toString() {
        return "OnRated(rating=" + this.rating + ")";
    }
}
