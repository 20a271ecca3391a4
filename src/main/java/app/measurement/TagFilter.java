/*
 * Filter entry for one tag, a Category from app.view, plus an enabled flag, labelled with the
 * tag's id, such as "TAG 5".
 */
package app.measurement;

import app.view.Category;
import kotlin.jvm.internal.Intrinsics;

public final class TagFilter extends FilterItem {
    public final Category tag;
    public final boolean enabled;

    public TagFilter(Category tag, boolean isEnabled) {
        super("TAG " + tag.id);
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
        this.enabled = isEnabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagFilter)) {
            return false;
        }
        TagFilter tagFilter = (TagFilter) obj;
        // Tags match through their own equals, and the label is not compared.
        return Intrinsics.areEqual(this.tag, tagFilter.tag) && this.enabled == tagFilter.enabled;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the tag hash plus the flag hash. tag is non-null once construction
        // has finished, so this dereference has a value.
        return Boolean.hashCode(this.enabled) + (this.tag.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TagFilter(tag=" + this.tag + ", isEnabled=" + this.enabled + ")";
    }
}
