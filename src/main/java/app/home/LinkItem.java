/*
 * Immutable menu row describing a link by id, title, icon, divider, enabled state and priority.
 * `equals`, `hashCode` and `toString` cover all six fields, while `getItemId` reports only the id.
 * So two rows with the same id but another title share an item id yet are not equal.
 */
package app.home;

import com.ralbelix.myheart.R;

import kotlin.jvm.internal.Intrinsics;


public final class LinkItem extends BaseListItem {
    public final int id;
    public final String title;
    public final int icon;
    public final boolean hasDivider;
    public final boolean isEnabled;
    public final int priority;

    public LinkItem(int id, String title, int icon, boolean hasDivider, boolean isEnabled, int priority) {
        // Priority is given to the superclass and also kept here; getPriority returns this copy.
        super(priority);
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.hasDivider = hasDivider;
        this.isEnabled = isEnabled;
        this.priority = priority;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final int getLayoutId() {
        // Every link row uses the same layout resource, whatever its fields.
        return R.layout.dialog_reviews;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so only another LinkItem can pass this test.
        if (!(other instanceof LinkItem)) {
            return false;
        }
        LinkItem linkItem = (LinkItem) other;
        if (this.id != linkItem.id) {
            return false;
        }
        // areEqual compares the titles without failing when either one is null.
        if (!Intrinsics.areEqual(this.title, linkItem.title)) {
            return false;
        }
        if (this.icon != linkItem.icon) {
            return false;
        }
        if (this.hasDivider != linkItem.hasDivider) {
            return false;
        }
        if (this.isEnabled != linkItem.isEnabled) {
            return false;
        }
        return this.priority == linkItem.priority;
    }

    @Override
    public final Object getItemId() {
        // The boxed id is the row's identity, independent of title, icon or flags.
        return Integer.valueOf(this.id);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals compares them, multiplying by 31 between steps. For
        // id 1 the first step gives (31 + title.hashCode()) * 31. Booleans add 1231 for true or
        // 1237 for false.
        int hash = (Integer.hashCode(this.id) * 31 + this.title.hashCode()) * 31;
        hash = (hash + Integer.hashCode(this.icon)) * 31;
        hash = (hash + Boolean.hashCode(this.hasDivider)) * 31;
        hash = (hash + Boolean.hashCode(this.isEnabled)) * 31;
        return Integer.hashCode(this.priority) + hash;
    }

    @Override
    public final String toString() {
        // Prints the prefix "Link(" rather than the class name.
        StringBuilder sb2 = new StringBuilder("Link(id=");
        sb2.append(this.id);
        sb2.append(", title=");
        sb2.append(this.title);
        sb2.append(", icon=");
        sb2.append(this.icon);
        sb2.append(", hasDivider=");
        sb2.append(this.hasDivider);
        sb2.append(", isEnabled=");
        sb2.append(this.isEnabled);
        sb2.append(", priority=");
        sb2.append(this.priority);
        sb2.append(")");
        return sb2.toString();
    }
}
