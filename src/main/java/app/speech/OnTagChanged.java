/*
 * A user action that wraps a Tag; two instances are equal when their tags are equal by Tag.equals
 * or both are null.
 */
package app.speech;

import app.internal.utils.UserAction;

import kotlin.jvm.internal.Intrinsics;

import tags.Tag;

/**
 * Action carrying a changed tag; a null tag is accepted.
 */
public final class OnTagChanged extends UserAction {
    public final Tag tag;

    public OnTagChanged(Tag tag) {
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnTagChanged)) {
            return false;
        }
        return Intrinsics.areEqual(this.tag, ((OnTagChanged) obj).tag);
    }

    @Override
    public final int hashCode() {
        // Null maps to 0, so every action without a tag hashes alike, matching equals.
        return this.tag == null ? 0 : this.tag.hashCode();
    }

    @Override
    public final String toString() {
        return "OnTagChanged(tag=" + this.tag + ")";
    }
}
