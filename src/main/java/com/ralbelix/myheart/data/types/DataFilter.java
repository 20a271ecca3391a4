/*
 * Holds one saved filter for a user id. It stores date and time bounds, each paired with its own
 * boolean toggle, a day count with a toggle, and flags for tag, category, untagged and tag-AND
 * filtering. It also keeps a name and optional tag and category lists. The class has no filtering
 * logic and only stores these values. Instances are equal when their ids match but sort by name,
 * so hash-based collections key them by id while sorted ones order them by name.
 */
package com.ralbelix.myheart.data.types;

import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.statistics.Category;

import java.util.List;

public class DataFilter implements Comparable<DataFilter>{


    /**
     * Owning user's id, set only through the constructor or setUserId.
     */
    private long userId;
    private long id;
    private long dateStart;
    private long dateEnd;
    private long timeStart;
    private long timeEnd;
    private String name;
    /**
     * Neither list is a constructor parameter; both stay null until setCategories and setTags are
     * called.
     */
    private List<Category> categories;
    private List<Tag> tags;
    private boolean dateStartToggle;
    private boolean dateEndToggle;
    private boolean timeStartToggle;
    private boolean timeEndToggle;
    private boolean lastDaysCountToggle;
    private boolean isTagsFilteringToggle;
    private boolean isCategoriesFilteringToggle;
    private boolean isUntaggedToggle;
    private boolean isTagsAndFilter;
    private int lastDaysCount;

    /**
     * Arguments come in value-then-toggle groups (date values, date toggles, time values, time
     * toggles, day count then its toggle), which differs from the field order. Because many
     * neighbours are longs or booleans, a swapped pair still compiles. isTagsAnd is stored as
     * isTagsAndFilter.
     */
    public DataFilter(long id, long userId, long dateStart, long dateEnd,
                      boolean isDateStart, boolean isDateEnd,
                      long timeStart, long timeEnd,
                      boolean isTimeStart, boolean isTimeEnd,
                      int lastDaysCount, boolean isLastDaysCount,
                      boolean isTagsFiltering, boolean isCategoryFiltering,
                      boolean isUntagged, boolean isTagsAnd, String name){
        setId(id);
        setUserId(userId);
        setDateStart(dateStart);
        setDateEnd(dateEnd);
        setTimeStart(timeStart);
        setTimeEnd(timeEnd);
        setName(name);
        setDateStartToggle(isDateStart);
        setDateEndToggle(isDateEnd);
        setTimeStartToggle(isTimeStart);
        setTimeEndToggle(isTimeEnd);
        setLastDaysCount(lastDaysCount);
        setLastDaysCountToggle(isLastDaysCount);
        setTagsFilteringToggle(isTagsFiltering);
        setCategoriesFilteringToggle(isCategoryFiltering);
        setUntaggedToggle(isUntagged);
        setTagsAndFilter(isTagsAnd);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getDateStart() {
        return dateStart;
    }

    public void setDateStart(long dateStart) {
        this.dateStart = dateStart;
    }

    public long getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(long dateEnd) {
        this.dateEnd = dateEnd;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through getTags.
     */
    public void setTags(List<Tag> tags){
        this.tags = tags;
    }

    public void setCategories(List<Category> categories){
        this.categories = categories;
    }

    public List<Tag> getTags(){
        return tags;
    }

    public List<Category> getCategories(){
        return categories;
    }

    @Override
    public boolean equals(Object o) {
        // Only ids are compared, so two filters with different names or settings but the same id
        // are equal.
        return ((DataFilter) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits of the id, so ids 5 and 4294967301 both hash to 5; equal
        // ids always give equal hashes.
        return (int) getId();
    }

    public int getLastDaysCount() {
        return lastDaysCount;
    }

    public void setLastDaysCount(int lastDaysCount) {
        this.lastDaysCount = lastDaysCount;
    }

    public boolean isDateStartToggle() {
        return dateStartToggle;
    }

    public void setDateStartToggle(boolean dateStartToggle) {
        this.dateStartToggle = dateStartToggle;
    }

    public boolean isDateEndToggle() {
        return dateEndToggle;
    }

    public void setDateEndToggle(boolean dateEndToggle) {
        this.dateEndToggle = dateEndToggle;
    }

    public boolean isLastDaysCountToggle() {
        return lastDaysCountToggle;
    }

    public void setLastDaysCountToggle(boolean lastDaysCountToggle) {
        this.lastDaysCountToggle = lastDaysCountToggle;
    }

    public boolean isTimeStartToggle() {
        return timeStartToggle;
    }

    public void setTimeStartToggle(boolean timeStartToggle) {
        this.timeStartToggle = timeStartToggle;
    }

    public boolean isTimeEndToggle() {
        return timeEndToggle;
    }

    public void setTimeEndToggle(boolean timeEndToggle) {
        this.timeEndToggle = timeEndToggle;
    }

    @Override
    public int compareTo(DataFilter another) {
        // Orders by name alone, so two filters with equal names compare as 0 even when their ids
        // differ and equals is false; a TreeSet or TreeMap keeps only one of them.
        return getName().compareTo(another.getName());
    }

    public boolean isTagsFilteringToggle() {
        return isTagsFilteringToggle;
    }

    public void setTagsFilteringToggle(boolean isTagsFilteringToggle) {
        this.isTagsFilteringToggle = isTagsFilteringToggle;
    }

    public boolean isCategoriesFilteringToggle() {
        return isCategoriesFilteringToggle;
    }

    public void setCategoriesFilteringToggle(boolean isCategoriesFilteringToggle) {
        this.isCategoriesFilteringToggle = isCategoriesFilteringToggle;
    }

    public boolean isUntaggedToggle() {
        return isUntaggedToggle;
    }

    public void setUntaggedToggle(boolean isUntaggedToggle) {
        this.isUntaggedToggle = isUntaggedToggle;
    }

    public boolean isTagsAndFilter() {
        return isTagsAndFilter;
    }

    public void setTagsAndFilter(boolean isTagsAndFilter) {
        this.isTagsAndFilter = isTagsAndFilter;
    }
}
