package app.measurement.query;

import android.database.Cursor;

import app.db.dao.FilterDaos;
import app.db.dao.WorkSpecDaos;
import app.db.dao.WorkTagDaos;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.measurement.DataFilter;
import app.measurement.LongBounds;
import app.measurement.LongTriple;
import app.measurement.User;
import app.view.Category;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.statistics.BPStandard;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Repository that handles saved filters logic
public final class FilterRepository {

    // Data sources used by the repository
    public UserManager database;
    public CategoryFlyweight tagCache;
    public FilterDaos filterDao;
    public WorkTagDaos tagDao;
    public WorkSpecDaos categoryDao;

    // Returns an observable stream of the filters of the current user,
    // each filter populated with its categories and tags
    public final Flowable observeFilters() {
        // 1) Flowable that emits the current user
        Flowable currentUserObservable = this.database.observeCurrentUserFlow();

        // 2) Map each user to the observable of the user's stored filters
        FilterFunction flatMappingFunction = new FilterFunction(this, 0);
        // The buffer size is used as the prefetch argument of switchMap.
        int bufferSize = Flowable.bufferSize();

        // Each user emission switches to a query flow for that user's filters.
        Flowable listObservableOfFilters = currentUserObservable.switchMap(flatMappingFunction, bufferSize);

        // 3) Load categories and tags into every emitted list of filters
        FilterFunction wrapMapFunction = new FilterFunction(this, 1);
        // Kind 1 loads the links of every filter in each emitted list.
        Flowable finalObservable = listObservableOfFilters.map(wrapMapFunction);

        return finalObservable;
    }

    public final ArrayList getFilters(User user) {
        try {
            FilterDaos filterDaos = this.filterDao;
            long userId = user.id;

            // Prepare SQL to select filters for user:
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM filters WHERE user_id=?", 1);
            // Bind user id:
            statement.bindLong(1, userId);

            // Execute query against the database of the filter DAO group
            RoomDatabase db = filterDaos.database;
            db.assertNotSuspendingTransaction();

            // The statement must be released on every path; the catch below and the normal path
            // both do it.
            Cursor cursor = DBUtil.query(db, statement, false, null);
            ArrayList filtersList;
            try {
                // --- Map cursor columns into DataFilter fields (preserve column order) ---
                int idx0 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                int idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                int idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_date_start");
                int idx3 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_date_end");
                int idx4 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_time_start");
                int idx5 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_time_end");
                int idx6 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_last_days");
                int idx7 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_date_start_toggle");
                int idx8 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_date_end_toggle");
                int idx9 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_time_start_toggle");
                int idx10 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_time_end_toggle");
                int idx11 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_last_days_toggle");
                int idx12 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_tags_toggle");
                int idx13 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_categories_toggle");
                int idx14 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_untagged_toggle");
                int idx15 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_name");
                int idx16 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_tags_and_or_toggle");
                int idx17 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_jnc8_toggle");
                int idx18 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_hypotomia_toggle");
                int idx19 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_isolated_toggle");

                // --- Iterate rows and construct DataFilter objects (mapping integers -> booleans where needed) ---
                filtersList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Read raw long / int fields:
                    long idValue = cursor.getLong(idx0);
                    long userIdValue = cursor.getLong(idx1);
                    long dateStartValue = cursor.getLong(idx2);
                    long dateEndValue = cursor.getLong(idx3);
                    long timeStartValue = cursor.getLong(idx4);
                    long timeEndValue = cursor.getLong(idx5);
                    int lastDaysValue = cursor.getInt(idx6);

                    // Convert integers to booleans (0/1 -> false/true):
                    boolean dateStartToggleVal = cursor.getInt(idx7) != 0;
                    boolean dateEndToggleVal = cursor.getInt(idx8) != 0;
                    boolean timeStartToggleVal = cursor.getInt(idx9) != 0;
                    boolean timeEndToggleVal = cursor.getInt(idx10) != 0;
                    boolean lastDaysToggleVal = cursor.getInt(idx11) != 0;
                    boolean tagsToggleVal = cursor.getInt(idx12) != 0;
                    boolean categoriesToggleVal = cursor.getInt(idx13) != 0;
                    boolean untaggedToggleVal = cursor.getInt(idx14) != 0;
                    // nullable name string:
                    String nameVal = cursor.isNull(idx15) ? null : cursor.getString(idx15);
                    boolean tagsAndOrToggleVal = cursor.getInt(idx16) != 0;
                    boolean jnc8ToggleVal = cursor.getInt(idx17) != 0;
                    boolean hypotomiaToggleVal = cursor.getInt(idx18) != 0;
                    boolean isolatedToggleVal = cursor.getInt(idx19) != 0;

                    // Build DataFilter entity with all column values:
                    DataFilter mappedFilter = new DataFilter(idValue, userIdValue,
                            dateStartValue, dateEndValue,
                            timeStartValue, timeEndValue,
                            lastDaysValue,
                            dateStartToggleVal,
                            dateEndToggleVal,
                            timeStartToggleVal,
                            timeEndToggleVal,
                            lastDaysToggleVal,
                            tagsToggleVal,
                            categoriesToggleVal,
                            untaggedToggleVal,
                            nameVal,
                            tagsAndOrToggleVal,
                            jnc8ToggleVal,
                            hypotomiaToggleVal,
                            isolatedToggleVal);
                    filtersList.add(mappedFilter);
                }
            } catch (Throwable cursorError) {
                cursor.close();
                statement.release();
                throw cursorError;
            }

            // Close cursor and release statement
            cursor.close();
            statement.release();

            // Post-processing: load categories and tags of every returned filter
            Iterator it = filtersList.iterator();
            while (it.hasNext()) {
                DataFilter filter = (DataFilter) it.next();

                {
                    FilterRepository repo = this;
                    DataFilter targetFilter = filter;
                    repo.loadCategories(targetFilter);
                }
                {
                    FilterRepository repo2 = this;
                    DataFilter targetFilter2 = filter;
                    repo2.loadTags(targetFilter2);
                }
            }

            return filtersList;
        } catch (Throwable outerErr) {
            // Checked exceptions pass through undeclared; the caller sees the original throwable.
            throw rethrow(outerErr);
        }
    }

    // saveCategories: store the category links of the filter and attach the list to it
    public final void saveCategories(List categoryList, DataFilter filter) {
        // 1) Store category <-> filter mappings in filters_categories
        if (categoryList != null && !categoryList.isEmpty()) {
            ArrayList list = new ArrayList();
            Iterator it = categoryList.iterator();
            while (it.hasNext()) {
                // Build LongBounds linking category id -> filter id
                Category work = (Category) it.next();
                LongBounds relation = new LongBounds();
                // In the link, first is the category id and second is the filter id;
                // loadCategories reads them back in that order.
                relation.first = work.id;
                relation.second = filter.id;
                list.add(relation);
            }
            WorkSpecDaos rel = this.categoryDao;

            RoomDatabase aBase = rel.database;
            aBase.assertNotSuspendingTransaction();
            aBase.beginTransaction();
            try {
                rel.workSpecDao.insert(list);
                aBase.setTransactionSuccessful();
            } finally {
                aBase.endTransaction();
            }
        }
        // 2) Also set the in-memory field (model mutation)
        filter.categoryIds = categoryList;
    }

    // saveTags: store the tag links of the filter and attach the list to it
    public final void saveTags(List tagList, DataFilter filter) {
        // 1) store tag relationships
        if (tagList != null && !tagList.isEmpty()) {
            ArrayList list = new ArrayList();
            Iterator it = tagList.iterator();
            while (it.hasNext()) {
                Category tag = (Category) it.next();
                // Link of tag id, user id and filter id
                LongTriple triple = new LongTriple();
                triple.first = tag.id;
                // The filter's userId must be set before this runs, or the links get the wrong
                // user.
                triple.second = filter.userId;
                triple.third = filter.id;
                list.add(triple);
            }
            WorkTagDaos rel = this.tagDao;

            RoomDatabase aBase = rel.database;
            aBase.assertNotSuspendingTransaction();
            aBase.beginTransaction();
            try {
                rel.progressDao.insert(list);
                aBase.setTransactionSuccessful();
            } finally {
                aBase.endTransaction();
            }
        }
        // 2) Set the in-memory field
        filter.tagIds = tagList;
    }

    // loadCategories: read the category links of the filter and attach the cached categories to it
    public final void loadCategories(DataFilter filterModel) {
        // Query the filters_categories table to find category ids mapped to the filter
        WorkSpecDaos relationDao = this.categoryDao;
        long filterId = filterModel.id;
        {
            WorkSpecDaos rel = relationDao;
            long filterValue = filterId;

            // Prepare SQL:
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM filters_categories WHERE filter_id=?", 1);

            // Bind the filter id:
            statement.bindLong(1, filterValue);

            RoomDatabase aBase = rel.database;
            aBase.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(aBase, statement, false, null);
            ArrayList bounds;
            try {
                // Map cursor columns to LongBounds entries (pairs of category id and filter id)
                int idx0 = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                int idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "filter_id");
                bounds = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    LongBounds b = new LongBounds();
                    b.first = cursor.getLong(idx0);   // category id
                    b.second = cursor.getLong(idx1);  // filter id
                    bounds.add(b);
                }
            } finally {
                cursor.close();
                statement.release();
            }

            // Map each category id to the cached Category object:
            BPStandard cache = this.tagCache.categories();
            ArrayList catList = new ArrayList();
            Iterator it = bounds.iterator();
            while (it.hasNext()) {
                LongBounds b = (LongBounds) it.next();
                catList.add(cache.getCategory(b.first));
            }

            // Attach the list to the filter object
            filterModel.categoryIds = catList;
        }
    }

    // loadTags: read the tags linked to the filter and attach them to it
    public final void loadTags(DataFilter filterModel) {
        // Query tag entries using a join to get tag details for this filter:
        WorkTagDaos tagDaos = this.tagDao;
        long filterId = filterModel.id;
        {
            WorkTagDaos rel = tagDaos;
            long filterValue = filterId;

            // Prepare joined query:
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tags INNER JOIN filters_tags ON tags._id=filters_tags.tag_id WHERE filters_tags.filter_id=?", 1);
            statement.bindLong(1, filterValue);

            RoomDatabase aBase = rel.database;
            aBase.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(aBase, statement, false, null);
            ArrayList tags;
            try {
                // Map cursor into Tag objects:
                int idx0 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                int idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "tag_name");
                tags = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    long tagIdVal = cursor.getLong(idx0);
                    String tagNameVal = cursor.isNull(idx1) ? null : cursor.getString(idx1);
                    Category t = new Category(tagNameVal, tagIdVal);
                    tags.add(t);
                }
            } finally {
                cursor.close();
                statement.release();
            }
            // set the tag list on the filter object:
            filterModel.tagIds = tags;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Generic erasure makes this cast unchecked, so any throwable is thrown as it is; the
        // return type only lets callers write "throw".
        throw (T) throwable;
    }
}
