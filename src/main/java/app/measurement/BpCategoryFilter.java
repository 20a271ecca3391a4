/*
 * Filter entry tied to one blood-pressure Category plus an enabled flag, labelled with the
 * category's name. Equality, hashing and the text form all use just those two fields.
 */
package app.measurement;

import com.ralbelix.myheart.statistics.Category;
import kotlin.jvm.internal.Intrinsics;

public final class BpCategoryFilter extends FilterItem {
    public final Category category;
    public final boolean enabled;

    public BpCategoryFilter(Category category, boolean isEnabled) {
        // The label is built once here from getName(), so it holds the name as it was at
        // construction time.
        super("BP Category: " + category.getName());
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        this.enabled = isEnabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }


    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BpCategoryFilter)) {
            return false;
        }
        BpCategoryFilter bpCategoryFilter = (BpCategoryFilter) obj;
        return Intrinsics.areEqual(this.category, bpCategoryFilter.category) && this.enabled == bpCategoryFilter.enabled;
    }

    public final int hashCode() {
        // The hash is 31 times the category hash plus the flag hash, covering the same two fields
        // that equals compares.
        return Boolean.hashCode(this.enabled) + (this.category.hashCode() * 31);
    }

    public final String toString() {
        return "BPCategory(category=" + this.category + ", isEnabled=" + this.enabled + ")";
    }
}
