/*
 * A user action that wraps a Tag to delete; two actions are equal when their tags are equal by
 * Tag.equals, and the hash is the tag's hash.
 */
package app.speech;

import app.internal.utils.UserAction;

import kotlin.jvm.internal.Intrinsics;

import tags.Tag;

public final class DeleteTagEvent extends UserAction {
    public final Tag tag;

    public DeleteTagEvent(Tag tag) {
        // Rejects a null tag up front, which keeps hashCode from dereferencing null later.
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteTagEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.tag, ((DeleteTagEvent) obj).tag);
    }

    @Override
    public final int hashCode() {
        return this.tag.hashCode();
    }

    @Override
    public final String toString() {
        return "DeleteTag(tag=" + this.tag + ")";
    }
}
