/*
 * A user action that wraps an updated Tag, compared by Tag.equals.
 */
package app.speech;

import app.internal.utils.UserAction;

import kotlin.jvm.internal.Intrinsics;

import tags.Tag;

public final class UpdateTag extends UserAction {
    public final Tag tag;

    public UpdateTag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateTag)) {
            return false;
        }
        return Intrinsics.areEqual(this.tag, ((UpdateTag) obj).tag);
    }

    @Override
    public final int hashCode() {
        // Dereferences tag, so any UpdateTag that gets hashed must hold a non-null tag.
        return this.tag.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateTag(tag=" + this.tag + ")";
    }
}
