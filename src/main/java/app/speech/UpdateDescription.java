/*
 * A user action that carries the new description text; equality and hash follow the string's own
 * equals and hashCode.
 */
package app.speech;

import app.internal.utils.UserAction;

import kotlin.jvm.internal.Intrinsics;


public final class UpdateDescription extends UserAction {
    public final String description;

    public UpdateDescription(String description) {
        // A null description throws here, so the later hashCode never meets null; an empty string
        // is allowed.
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateDescription)) {
            return false;
        }
        return Intrinsics.areEqual(this.description, ((UpdateDescription) obj).description);
    }

    @Override
    public final int hashCode() {
        // Equal descriptions give equal hashes, as equals requires.
        return this.description.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("UpdateDescription(description=").append(this.description).append(")").toString();
    }
}
