/*
 * A list row holding a section title and a priority, built on BaseListItem. The layout id doubles
 * as the view type through the base class. The title alone is the item id, so two headers with the
 * same title share an id even when their priorities differ. Equality and hashing use title and
 * priority together.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

public final class SectionHeaderItem extends BaseListItem {
    public final String title;
    /**
     * Shadows the base class field; the constructor sets both to the same value, so either one
     * reads the same.
     */
    public final int priority;

    public SectionHeaderItem(String title, int priority) {
        super(priority);
        this.title = title;
        this.priority = priority;
    }

    @Override
    public final int getLayoutId() {
        return 2131558585;
    }

    @Override
    public final Object getItemId() {
        return this.title;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final int hashCode() {
        // Hashes the title times 31 plus the priority, matching the two fields that equals
        // compares.
        return Integer.hashCode(this.priority) + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Section(title=" + this.title + ", priority=" + this.priority + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SectionHeaderItem)) {
            return false;
        }
        SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) o;
        boolean sameTitle = Intrinsics.areEqual(this.title, sectionHeaderItem.title);
        if (!sameTitle || this.priority != sectionHeaderItem.priority) {
            return false;
        }
        return true;
    }
}
