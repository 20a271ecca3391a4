/*
 * Keeps the saved data filters of one user in memory and mirrors changes into three
 * content-provider tables: the filter rows, the filter-to-tag links and the filter-to-category
 * links. load fills the list from the provider and resolves each link's tag or category id through
 * the Data singleton, so Data must already hold those objects. createFilter and deleteFilter write
 * the provider and also add to or remove from the list, while updateFilter only writes the
 * provider. getFilter and getAllFilters read only the list, so they see nothing until load has
 * run. applyFilters hands the filtering to FilteringUtil and does not use the held list.
 */
package com.ralbelix.myheart.data.flyweight;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ralbelix.extras.core.data.User;
import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.extras.utils.Helper;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.FilteringUtil;
import com.ralbelix.myheart.data.db.SQLiteDaoFilters;
import com.ralbelix.myheart.data.db.SQLiteDaoFilters_Categories;
import com.ralbelix.myheart.data.db.SQLiteDaoFilters_Tags;
import com.ralbelix.myheart.data.types.DataFilter;
import com.ralbelix.myheart.data.types.Measurement;
import com.ralbelix.myheart.statistics.Category;

import java.util.ArrayList;
import java.util.List;

//singleton holding the saved filters
public class FiltersFlyweight {

    private FiltersFlyweight(){
        filters = new ArrayList<>();
    }
    private static class Loader { static FiltersFlyweight INSTANCE = new FiltersFlyweight(); }
    public static FiltersFlyweight getInstance(){ return Loader.INSTANCE; }

    //data fields
    private List<DataFilter> filters;

    /**
     * Replaces the list rather than adding to it. Each filter's tags and categories are queried
     * after all filter rows have been read, with one pair of queries per filter.
     */
    public void load(Context context, User user){ //queries db for saved filters matching user
        filters.clear();
        queryFilters(context, user, filters);
        for(DataFilter filter : filters) {
            queryTags(context, filter);
            queryCategories(context, filter);
        }
    }

    /**
     * A null user queries with no selection, so the filters of every user are returned. Rows are
     * appended to the given list, which lets deleteAllForUser read into a list of its own.
     */
    private void queryFilters(Context context, User user, List<DataFilter> filters) {
        ContentResolver mCR = context.getContentResolver();
        Cursor cursor = mCR.query(SQLiteDaoFilters.CONTENT_URI, SQLiteDaoFilters.ALL_COLUMNS,
                user == null ? null : "user_id = " + user.getId(), null, null);
        // With no rows, the list is left unchanged.
        if (cursor.moveToFirst()) {
            do {
                DataFilter df = cursorToFilter(cursor);
                filters.add(df);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    private void queryTags(Context context, DataFilter filter) {
        ContentResolver mCR = context.getContentResolver();
        Cursor tagCursor = mCR.query(SQLiteDaoFilters_Tags.CONTENT_URI, SQLiteDaoFilters_Tags.ALL_COLUMNS,
                "filter_id = " + filter.getId(), null, null);
        // With no link rows, setTags is not called, so the filter keeps whatever tags
        // cursorToFilter built it with.
        if(tagCursor.moveToFirst()){
            List<Tag> tags = new ArrayList<Tag>();
            do{
                // Each tag_id is resolved through Data, and the result is added exactly as Data
                // returns it.
                Tag tag = Data.getInstance().getTag(tagCursor.getLong(tagCursor.getColumnIndex("tag_id")));
                tags.add(tag);
            } while (tagCursor.moveToNext());
            filter.setTags(tags);
        }
        tagCursor.close();
    }

    private void queryCategories(Context context, DataFilter filter) {
        ContentResolver mCR = context.getContentResolver();
        Cursor categoryCursor = mCR.query(SQLiteDaoFilters_Categories.CONTENT_URI, SQLiteDaoFilters_Categories.ALL_COLUMNS,
                "filter_id = " + filter.getId(), null, null);
        if(categoryCursor.moveToFirst()){
            List<Category> cats = new ArrayList<Category>();
            do{
                // Category ids are resolved through Data in the same way as tags.
                Category bpClass = Data.getInstance().getCategory(categoryCursor.getLong(categoryCursor.getColumnIndex("category_id")));
                cats.add(bpClass);
            } while (categoryCursor.moveToNext());
            filter.setCategories(cats);
        }
        categoryCursor.close();
    }

    //getters
    public DataFilter getFilter(long id){
        // Linear search by id; returns null when no loaded filter has that id.
        for(DataFilter f : filters){
            if(f.getId() == id) return f;
        }
        return null;
    }
    public List<DataFilter> getAllFilters(){
        // Returns the live list itself, so changes made by the caller change this store.
        return filters;
    }

    //setters
    public DataFilter createFilter(Context context, User mUser, String name, long dateStart, long dateEnd,
                                   boolean dateStartToggle, boolean dateEndToggle,
                                   long timeStart, long timeEnd, boolean timeStartToggle, boolean timeEndToggle,
                                   int lastDaysCount, boolean lastDaysCountToggle,
                                   List<Tag> tags, List<Category> cats,
                                   boolean tagsFilteringToggle, boolean categoriesFilteringToggle, boolean untaggedToggle, boolean tagsAndFilter){
        ContentResolver mCR = context.getContentResolver();
        ContentValues values = filterToValues(name, dateStart, dateEnd, dateStartToggle, dateEndToggle,
                timeStart, timeEnd, timeStartToggle, timeEndToggle,
                lastDaysCount, lastDaysCountToggle,
                mUser.getId(), tagsFilteringToggle, categoriesFilteringToggle, untaggedToggle, tagsAndFilter);

        // The filter row is inserted first because its id, taken from the last path segment of the
        // returned URI, becomes the filter_id of every link row. Long.valueOf throws if that
        // segment is not a number.
        Uri uri = mCR.insert(SQLiteDaoFilters.CONTENT_URI, values);
        DataFilter filter = new DataFilter(Long.valueOf(uri.getLastPathSegment()),
                mUser.getId(),
                dateStart, dateEnd, dateStartToggle, dateEndToggle,
                timeStart, timeEnd, timeStartToggle, timeEndToggle,
                lastDaysCount, lastDaysCountToggle,
                tagsFilteringToggle, categoriesFilteringToggle, untaggedToggle, tagsAndFilter,
                name
        );
        // The lists are set before the link rows are written, because insertTags and
        // insertCategories read them back from the filter.
        filter.setTags(tags);
        filter.setCategories(cats);

        insertCategories(filter, mCR);
        insertTags(filter, mCR);

        // Added to the list whether or not the filter's user is the one that was loaded.
        filters.add(filter);
        return filter;
    }

    public void updateFilter(Context context, DataFilter filter){
        // Rebuilds every column from the object, including user_id, so the stored row ends up
        // matching the object.
        ContentValues values = filterToValues(filter);

        ContentResolver mCR = context.getContentResolver();
        // The row is addressed by appending the id to the content URI.
        mCR.update(Uri.parse(SQLiteDaoFilters.CONTENT_URI + "/" + filter.getId()), values, null, null);

        //delete filter relations and create them again
        mCR.delete(SQLiteDaoFilters_Categories.CONTENT_URI, "filter_id = " + filter.getId(), null);
        mCR.delete(SQLiteDaoFilters_Tags.CONTENT_URI, "filter_id = " + filter.getId(), null);

        // If the object's tag or category list is null, the filter ends up with no links of that
        // kind.
        insertTags(filter, mCR);
        insertCategories(filter, mCR);
    }

    private void insertTags(DataFilter filter, ContentResolver mCR) {
        //create tags relations
        if(filter.getTags() != null) {
            // One insert per tag, so a tag listed twice gets two link rows.
            for (Tag tag : filter.getTags()) {
                ContentValues tags = new ContentValues();
                tags.put("filter_id", filter.getId());
                tags.put("tag_id", tag.getId());
                mCR.insert(SQLiteDaoFilters_Tags.CONTENT_URI, tags);
            }
        }
    }

    private void insertCategories(DataFilter filter, ContentResolver mCR) {
        //create categories relations
        if(filter.getCategories() != null) {
            for (Category bpClass : filter.getCategories()) {
                ContentValues cats = new ContentValues();
                cats.put("filter_id", filter.getId());
                cats.put("category_id", bpClass.getId());
                mCR.insert(SQLiteDaoFilters_Categories.CONTENT_URI, cats);
            }
        }
    }

    //helpers for handling the filter
    private ContentValues filterToValues(DataFilter filter) {
        // Used by updateFilter to turn an existing object back into column values.
        return filterToValues(filter.getName(), filter.getDateStart(), filter.getDateEnd(), filter.isDateStartToggle(), filter.isDateEndToggle(),
                filter.getTimeStart(), filter.getTimeEnd(), filter.isTimeStartToggle(), filter.isTimeEndToggle(),
                filter.getLastDaysCount(), filter.isLastDaysCountToggle(),
                filter.getUserId(),
                filter.isTagsFilteringToggle(), filter.isCategoriesFilteringToggle(), filter.isUntaggedToggle(),
                filter.isTagsAndFilter());
    }

    private ContentValues filterToValues(String name, long dateStart, long dateEnd, boolean dateStartToggle, boolean dateEndToggle, long timeStart, long timeEnd, boolean timeStartToggle, boolean timeEndToggle, int lastDaysCount, boolean lastDaysCountToggle, long userId, boolean tagsFilteringToggle, boolean categoriesFilteringToggle, boolean untaggedToggle, boolean tagsAndFilter) {
        ContentValues values = new ContentValues();
        values.put("filter_name", name);
        values.put("filter_date_start", dateStart);
        values.put("filter_date_end", dateEnd);
        values.put("filter_date_start_toggle", bool2Int(dateStartToggle));
        values.put("filter_date_end_toggle", bool2Int(dateEndToggle));
        values.put("filter_time_end", timeEnd);
        values.put("filter_time_start", timeStart);
        values.put("filter_time_start_toggle", bool2Int(timeStartToggle));
        values.put("filter_time_end_toggle", bool2Int(timeEndToggle));
        values.put("filter_last_days", lastDaysCount);
        values.put("filter_last_days_toggle", bool2Int(lastDaysCountToggle));
        values.put("user_id", userId);
        // These three toggles go in as Boolean values, while the others pass through bool2Int;
        // cursorToFilter reads every toggle back with getInt and int2Bool.
        values.put("filter_tags_toggle", tagsFilteringToggle);
        values.put("filter_categories_toggle", categoriesFilteringToggle);
        values.put("filter_untagged_toggle", untaggedToggle);
        values.put("filter_tags_and_or_toggle", bool2Int(tagsAndFilter));
        return values;
    }

    /**
     * Columns are looked up by name, so their order in the projection does not matter, but each
     * one must be present in it.
     */
    private DataFilter cursorToFilter(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        long dateEnd = cursor.getLong(cursor.getColumnIndex("filter_date_end"));
        long dateStart = cursor.getLong(cursor.getColumnIndex("filter_date_start"));
        String name = cursor.getString(cursor.getColumnIndex("filter_name"));
        long timeEnd = cursor.getLong(cursor.getColumnIndex("filter_time_end"));
        long timeStart = cursor.getLong(cursor.getColumnIndex("filter_time_start"));
        long userId = cursor.getLong(cursor.getColumnIndex("user_id"));
        int timeStartToggle = cursor.getInt(cursor.getColumnIndex("filter_time_start_toggle"));
        int timeEndToggle = cursor.getInt(cursor.getColumnIndex("filter_time_end_toggle"));
        int dateStartToggle = cursor.getInt(cursor.getColumnIndex("filter_date_start_toggle"));
        int dateEndToggle = cursor.getInt(cursor.getColumnIndex("filter_date_end_toggle"));
        int lastDaysCount = cursor.getInt(cursor.getColumnIndex("filter_last_days"));
        int lastDaysCountToggle = cursor.getInt(cursor.getColumnIndex("filter_last_days_toggle"));
        int tagsFilteringToggle = cursor.getInt(cursor.getColumnIndex("filter_tags_toggle"));
        int categoriesFilteringToggle = cursor.getInt(cursor.getColumnIndex("filter_categories_toggle"));
        int untaggedToggle = cursor.getInt(cursor.getColumnIndex("filter_untagged_toggle"));
        int tagsAndFilter = cursor.getInt(cursor.getColumnIndex("filter_tags_and_or_toggle"));

        return new DataFilter(id, userId, dateStart, dateEnd, int2Bool(dateStartToggle), int2Bool(dateEndToggle),
                timeStart, timeEnd, int2Bool(timeStartToggle), int2Bool(timeEndToggle), lastDaysCount, int2Bool(lastDaysCountToggle), int2Bool(tagsFilteringToggle),
                int2Bool(categoriesFilteringToggle), int2Bool(untaggedToggle), int2Bool(tagsAndFilter), name);
    }

    /**
     * The conversion is left to Helper and pairs with bool2Int, which is used when writing.
     */
    private boolean int2Bool(int input) { return Helper.int2Bool(input); }

    private int bool2Int(boolean input) { return Helper.bool2Int(input); }

    public void deleteFilter(Context context, DataFilter item) {
        ContentResolver mCR = context.getContentResolver();

        // Link rows are removed before the filter row they point to.
        mCR.delete(SQLiteDaoFilters_Categories.CONTENT_URI, "filter_id=" + item.getId(), null);
        mCR.delete(SQLiteDaoFilters_Tags.CONTENT_URI, "filter_id=" + item.getId(), null);

        mCR.delete(Uri.parse(SQLiteDaoFilters.CONTENT_URI + "/" + item.getId()), null, null);

        // List.remove uses equals, so an object equal to a loaded filter removes that loaded
        // filter.
        filters.remove(item);
    }

    /**
     * Reads the user's filters from the provider rather than from the list, so it also works for a
     * user who is not currently loaded.
     */
    public void deleteAllForUser(Context context, User u){
        List<DataFilter> userFilters = new ArrayList<DataFilter>();
        queryFilters(context, u, userFilters);

        // With no saved filters, the provider is not touched, but the current-user check after
        // this block still runs and may clear the list.
        if(userFilters.size() > 0) {
            ContentResolver mCR = context.getContentResolver();

            for (DataFilter f : userFilters) {
                // Uses bound selection arguments, with one pair of link deletes per filter.
                mCR.delete(SQLiteDaoFilters_Categories.CONTENT_URI, "filter_id=?", new String[]{Long.valueOf(f.getId()).toString()});
                mCR.delete(SQLiteDaoFilters_Tags.CONTENT_URI, "filter_id=?", new String[]{Long.valueOf(f.getId()).toString()});
            }

            // After the links are gone, a single delete removes every filter row of the user.
            mCR.delete(SQLiteDaoFilters.CONTENT_URI, "user_id=?", new String[]{Long.valueOf(u.getId()).toString()});
        }

        //clear current filters if needed
        if(Data.getInstance().getCurrentUser().equals(u)) filters.clear();
    }

    public List<Measurement> applyFilters(List<DataFilter> filters2apply, List<Measurement> units, boolean isAnd){
        // Filters with the given list of filters only; the held list is not consulted.
        return FilteringUtil.getFilteredData(units, filters2apply, isAnd);
    }

    //remove a tag from the filters
    public void removeTag(Tag tag) {
        // Edits only the in-memory tag lists; the link rows in the provider stay until the filter
        // is updated or deleted. List.remove drops the first equal tag in each filter.
        if(filters != null) {
            for (DataFilter f : filters) {
                List<Tag> t = f.getTags();
                if(t != null)
                    t.remove(tag);
            }
        }
    }
}
