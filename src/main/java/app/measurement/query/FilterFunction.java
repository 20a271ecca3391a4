package app.measurement.query;

import app.db.dao.FilterDaos;
import app.db.dao.FilterQueryCallable;
import app.measurement.DataFilter;
import app.measurement.User;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

// A small functional helper (Function) used for observable mapping. 'kind' selects operation.
public final class FilterFunction implements Function {
    // Operation kind:
    // 0 => given a User, create an observable of the filter records for that user
    // 1 => given a List<DataFilter>, populate categories and tags for each filter and return the list
    // otherwise => given a DataFilter, populate categories and tags and return the same filter
    public final int kind;

    // Repository instance used by the operations (filterDao, tagDao, tagCache, etc.)
    public final FilterRepository dao;

    // Constructor: stores kind and repository reference:
    public FilterFunction(FilterRepository dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    // Apply the selected operation.
    @Override
    public final Object apply(Object input) {
        // The kind decides the expected input type, and a mismatch fails with a
        // ClassCastException.
        switch (this.kind) {

            // If kind == 0: receives a User and creates an observable backed by the database.
            case 0: {
                User user = (User) input; // cast to User
                FilterRepository repository = this.dao;
                FilterDaos filterDaos = repository.filterDao;
                long userId = user.id;

                // Query for the filters of the user:
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM filters WHERE user_id=?", 1);
                statement.bindLong(1, userId);
                // Only changes to the "filters" table re-trigger the query; changes to mapping
                // tables do not.
                String[] tables = {"filters"};
                FilterQueryCallable queryCallable = new FilterQueryCallable(filterDaos, statement, 0);

                // Observable re-running the query whenever the "filters" table changes:
                return RxRoom.createFlowable(filterDaos.database, false, tables, queryCallable);
            }

            // If kind == 1: receives a List<DataFilter> and enriches each item with categories and tags.
            case 1: {
                List filtersCollection = (List) input;
                FilterRepository repository = this.dao;

                // Loop over filters
                for (DataFilter dataFilter : (List<DataFilter>) filtersCollection) {
                    // Fill the lists (categoryIds and tagIds) within each DataFilter
                    FilterRepository repositoryInner = repository; // local handle
                    DataFilter targetFilter = dataFilter;

                    // Each filter costs two more queries, one for categories and one for tags.
                    repositoryInner.loadCategories(targetFilter);
                    repositoryInner.loadTags(targetFilter);
                }
                return filtersCollection; // return same collection
            }

            // Otherwise: single DataFilter — fill its category and tag lists
            default: {
                DataFilter obj = (DataFilter) input;
                FilterRepository repository = this.dao;
                
                FilterRepository localRepo = repository;
                // The filter is mutated and returned, not copied.
                localRepo.loadCategories(obj);
                localRepo.loadTags(obj);
                return obj;
            }
        }
    }
}
