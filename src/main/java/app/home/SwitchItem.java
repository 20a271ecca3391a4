/*
 * An immutable switch row with a title, checked state, optional error subtitle and priority. The
 * id, icon, divider and enabled values are fixed constants. toString and hashCode write those
 * constants as literals, while equals compares only the four fields. Every SwitchItem returns the
 * same item id, so all switch rows share one identity and differ only by content.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchItem extends BaseListItem {
    public final String title;
    public final boolean isChecked;
    public final String errorSubtitle;

    /**
     * Shadows the base class field; the constructor sets both to the same value.
     */
    public final int priority;

    /**
     * The title must not be null, or hashCode throws; errorSubtitle may be null.
     */
    public SwitchItem(String title, int priority, String errorSubtitle, boolean isChecked) {
        super(priority);
        this.title = title;
        this.isChecked = isChecked;
        this.errorSubtitle = errorSubtitle;
        this.priority = priority;
    }

    @Override
    public final int getLayoutId() {
        return 2131558588;
    }

    @Override
    public final Object getItemId() {
        return 2131362434;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final int hashCode() {
        // Starts from the constant id and folds in each part by adding it and multiplying by 31.
        // The same constants go in for every instance, so the hash stays consistent with equals.
        int hash = (Integer.hashCode(2131362434) * 31 + this.title.hashCode()) * 31;
        hash = (hash + Integer.hashCode(2131231037)) * 31;
        hash = (hash + Boolean.hashCode(this.isChecked)) * 31;
        String str = this.errorSubtitle;
        // A null subtitle contributes 0, so a null subtitle and one whose hash is 0 hash alike but
        // are still unequal.
        hash = (hash + (str == null ? 0 : str.hashCode())) * 31;
        hash = (hash + Boolean.hashCode(false)) * 31;
        hash = (hash + Boolean.hashCode(true)) * 31;
        // Priority is added last without a further multiply.
        return Integer.hashCode(this.priority) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("Switch(id=2131362434, title=");
        s.append(this.title);
        s.append(", icon=2131231037, isChecked=");
        s.append(this.isChecked);
        s.append(", errorSubtitle=");
        s.append(this.errorSubtitle);
        s.append(", hasDivider=false, isEnabled=true, priority=");
        s.append(this.priority);
        s.append(")");
        return s.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitchItem)) {
            return false;
        }
        SwitchItem switchItem = (SwitchItem) o;
        switchItem.getClass();
        boolean sameTitle = Intrinsics.areEqual(this.title, switchItem.title);
        // Nullable fields are compared with areEqual, which treats two nulls as equal.
        if (!sameTitle || this.isChecked != switchItem.isChecked || !Intrinsics.areEqual(this.errorSubtitle, switchItem.errorSubtitle) || this.priority != switchItem.priority) {
            return false;
        }
        return true;
    }
}
