/*
 * Holds a saved filter's settings: date and time bounds, a last-days count, a set of on/off
 * switches, a name and two id lists, all public and mutable. Identity rests on id alone, since
 * equals and hashCode read only that field. Ordering rests on name through compareTo, so two
 * filters with the same name compare as 0 yet stay unequal when their ids differ.
 */
package app.measurement;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DataFilter implements Comparable {
    public long dateEnd;
    public long dateStart;
    public boolean isCategoriesFilteringToggle;
    public boolean isDateEndToggle;
    public boolean isDateStartToggle;
    public boolean isHypotomiaToggle;
    public boolean isIsolatedHpToggle;
    public boolean isJnc8Toggle;
    public boolean isLastDaysCountToggle;
    public boolean isTagsAndFilter;
    public boolean isTagsFilteringToggle;
    public boolean isTimeEndToggle;
    public boolean isTimeStartToggle;
    public boolean isUntaggedToggle;
    public int lastDaysCount;
    public String name;
    public long timeEnd;
    public long timeStart;
    public long id;
    public long userId;
    /**
     * categoryIds and tagIds are not among the constructor parameters, so they stay null until
     * assigned directly.
     */
    public List categoryIds;
    public List tagIds;

    /**
     * Copies each argument into the field of the same name. Argument order matters because many
     * neighbouring parameters share a type, so swapped long or boolean values would still compile.
     */
    public DataFilter(long id, long userId, long dateStart, long dateEnd, long timeStart, long timeEnd,
                      int lastDaysCount, boolean isDateStartToggle, boolean isDateEndToggle,
                      boolean isTimeStartToggle, boolean isTimeEndToggle,
                      boolean isLastDaysCountToggle, boolean isTagsFilteringToggle,
                      boolean isCategoriesFilteringToggle, boolean isUntaggedToggle,
                      String name, boolean isTagsAndFilter,
                      boolean isJnc8Toggle, boolean isHypotomiaToggle, boolean isIsolatedHpToggle
    ) {
        this.id = id;
        this.userId = userId;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.lastDaysCount = lastDaysCount;
        this.isDateStartToggle = isDateStartToggle;
        this.isDateEndToggle = isDateEndToggle;
        this.isTimeStartToggle = isTimeStartToggle;
        this.isTimeEndToggle = isTimeEndToggle;
        this.isLastDaysCountToggle = isLastDaysCountToggle;
        this.isTagsFilteringToggle = isTagsFilteringToggle;
        this.isCategoriesFilteringToggle = isCategoriesFilteringToggle;
        this.isUntaggedToggle = isUntaggedToggle;
        this.name = name;
        this.isTagsAndFilter = isTagsAndFilter;
        this.isJnc8Toggle = isJnc8Toggle;
        this.isHypotomiaToggle = isHypotomiaToggle;
        this.isIsolatedHpToggle = isIsolatedHpToggle;
    }

    public final boolean equals(Object obj) {
        // Equality looks at id only: two filters with different names or settings but the same id
        // are equal.
        return ((DataFilter) obj).id == this.id;
    }

    public final int hashCode() {
        // The cast keeps the low 32 bits of id, so ids that differ only above bit 31 share a hash.
        // Equal ids always give equal hashes, which keeps this consistent with equals.
        return (int) this.id;
    }

    /**
     * Sorts by name in String.compareTo order, which is case sensitive: "Zeta" sorts before
     * "alpha".
     */
    public final int compareTo(Object another) {
        DataFilter dataFilter = (DataFilter) another;
        Intrinsics.checkNotNullParameter(dataFilter, "another");
        String ownName = this.name;
        // When this filter has no name the result is 0, whatever the other filter's name is.
        if (ownName != null) {
            String otherName = dataFilter.name;
            // A missing name on the other side counts as empty, so a named filter sorts after it:
            // "Morning" against null gives "Morning".compareTo("") = 7.
            if (otherName == null) {
                otherName = "";
            }
            return ownName.compareTo(otherName);
        }
        return 0;
    }

    public final String toString() {
        long id = this.id;
        long userId = this.userId;
        long dateStart = this.dateStart;
        long dateEnd = this.dateEnd;
        long timeStart = this.timeStart;
        long timeEnd = this.timeEnd;
        int lastDaysCount = this.lastDaysCount;
        boolean isDateStartToggle = this.isDateStartToggle;
        boolean isDateEndToggle = this.isDateEndToggle;
        boolean isTimeStartToggle = this.isTimeStartToggle;
        boolean isTimeEndToggle = this.isTimeEndToggle;
        boolean isLastDaysCountToggle = this.isLastDaysCountToggle;
        boolean isTagsFilteringToggle = this.isTagsFilteringToggle;
        boolean isCategoriesFilteringToggle = this.isCategoriesFilteringToggle;
        boolean isUntaggedToggle = this.isUntaggedToggle;
        String name = this.name;
        boolean isTagsAndFilter = this.isTagsAndFilter;
        boolean isJnc8Toggle = this.isJnc8Toggle;
        boolean isHypotomiaToggle = this.isHypotomiaToggle;
        boolean isIsolatedHpToggle = this.isIsolatedHpToggle;
        // Lists every constructor field in constructor order; categoryIds and tagIds are left out
        // of the text.
        StringBuilder sb = new StringBuilder("DataFilter(id=");
        sb.append(id);
        sb.append(", userId=");
        sb.append(userId);
        sb.append(", dateStart=");
        sb.append(dateStart);
        sb.append(", dateEnd=");
        sb.append(dateEnd);
        sb.append(", timeStart=");
        sb.append(timeStart);
        sb.append(", timeEnd=");
        sb.append(timeEnd);
        sb.append(", lastDaysCount=");
        sb.append(lastDaysCount);
        sb.append(", isDateStartToggle=");
        sb.append(isDateStartToggle);
        sb.append(", isDateEndToggle=");
        sb.append(isDateEndToggle);
        sb.append(", isTimeStartToggle=");
        sb.append(isTimeStartToggle);
        sb.append(", isTimeEndToggle=");
        sb.append(isTimeEndToggle);
        sb.append(", isLastDaysCountToggle=");
        sb.append(isLastDaysCountToggle);
        sb.append(", isTagsFilteringToggle=");
        sb.append(isTagsFilteringToggle);
        sb.append(", isCategoriesFilteringToggle=");
        sb.append(isCategoriesFilteringToggle);
        sb.append(", isUntaggedToggle=");
        sb.append(isUntaggedToggle);
        sb.append(", name=");
        sb.append(name);
        sb.append(", isTagsAndFilter=");
        sb.append(isTagsAndFilter);
        sb.append(", isJnc8Toggle=");
        sb.append(isJnc8Toggle);
        sb.append(", isHypotomiaToggle=");
        sb.append(isHypotomiaToggle);
        sb.append(", isIsolatedHpToggle=");
        sb.append(isIsolatedHpToggle);
        sb.append(")");
        return sb.toString();
    }
}
