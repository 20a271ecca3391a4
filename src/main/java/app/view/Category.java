/*
 * Pairs a tag name with a numeric id; equality and hashing use both fields, while sorting uses the
 * name alone.
 */
package app.view;

import kotlin.jvm.internal.Intrinsics;

public final class Category implements Comparable {

    public final String name;
    public final long id;

    public Category(String name, long id) {
        this.id = id;
        this.name = name;
    }

    public String toString() {
        return "Tag(id=" + this.id + ", name=" + this.name + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category tag = (Category) obj;
        return this.id == tag.id && Intrinsics.areEqual(this.name, tag.name);
    }

    public int hashCode() {
        int result = Long.hashCode(this.id);
        return (result * 31) + (this.name == null ? 0 : this.name.hashCode());
    }

    @Override
    public int compareTo(Object obj) {
        Category other = (Category) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // A null own name compares as 0 to anything, and a null other name counts as an empty
        // string, so a category named "b" sorts after one with a null name.
        return this.name != null ? this.name.compareTo(other.name != null ? other.name : "") : 0;
    }
}
