/*
 * A value-style user action that carries a tag string; equality, hash and text all come from that
 * string alone.
 */
package app.speech;

import app.internal.utils.UserAction;

import kotlin.jvm.internal.Intrinsics;


public final class CreateTagEvent extends UserAction {
    public final String tag;

    public CreateTagEvent(String tag) {
        // Throws at construction when tag is null, so hashCode can call tag.hashCode without its
        // own null check.
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateTagEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.tag, ((CreateTagEvent) obj).tag);
    }

    @Override
    public final int hashCode() {
        return this.tag.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("CreateTag(tag=").append(this.tag).append(")").toString();
    }
}
