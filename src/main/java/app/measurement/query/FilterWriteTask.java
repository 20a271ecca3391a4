package app.measurement.query;

import app.db.dao.FilterDaos;
import app.db.dao.WorkSpecDaos;
import app.db.dao.WorkTagDaos;
import app.measurement.DataFilter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

// Execute a filter write operation (delete or update) on a background thread
public final class FilterWriteTask implements Callable {
    // 0 => deleteFilter(filter) -> Boolean(result != -1)
    // otherwise => updateFilter(filter) -> Boolean(true)
    public final int kind;

    // Input parameters:
    public final FilterRepository repository;
    public final DataFilter filter;

    // Constructor:
    public FilterWriteTask(FilterRepository repo, DataFilter filter, int kind) {
        this.kind = kind; // 0 => delete, otherwise => update
        this.repository = repo;
        this.filter = filter;
    }

    // Background execution with different behaviors based on 'kind':
    @Override
    public final Object call() {
        Object result;
        // Any kind other than 0 runs the update path, so a wrong kind silently updates instead of
        // failing.
        switch (this.kind) {
            case 0:
                result = this.deleteFilter(this.filter);
                break;
            default:
                result = this.updateFilter(this.filter);
                break;
        }
        return result;
    }
    
    // Delete the filter row, returning true if the adapter result is not -1
    private Object deleteFilter(DataFilter filter) {
        DataFilter localFilter = filter; // local handle to the filter to delete
        FilterDaos daoGroup = this.repository.filterDao;
        RoomDatabase db = daoGroup.database;

        // Assert a transaction is open on this database instance
        db.assertNotSuspendingTransaction();
        
        // Begin a database transaction for atomic writes:
        db.beginTransaction();
        
        int handled;
        try {
            // The handle call's result is kept so that -1 can be reported as failure to the
            // caller.
            handled = daoGroup.filterTagDao.handle(localFilter);
            
            // Mark transaction successful so it commits:
            db.setTransactionSuccessful();
        } finally {
            // Always end the transaction:
            db.endTransaction();
        }
        
        // Return success flag: true if not equal to -1
        return handled != -1;
    }

    // Remove the category/tag mappings of a filter, update the filter row,
    // then store the filter's current categories and tags again
    private Object updateFilter(DataFilter filter) {
        FilterRepository repo = this.repository;
        DataFilter localFilter = filter;
        
        // Delete category mappings for this filter first:
        WorkSpecDaos categoryMappingDao = repo.categoryDao;
        // The id is read from the filter as it stands; the delete is bound to this id, so the
        // filter must already be stored.
        long filterId = localFilter.id;
        RoomDatabase dbCat = categoryMappingDao.database;
        dbCat.assertNotSuspendingTransaction();
        // Obtain statement from the pool and bind filter id
        SupportSQLiteStatement preparedCatStmt = categoryMappingDao.query.acquire();
        // The 1-based parameter index comes first and the value second.
        preparedCatStmt.bindLong(1, filterId);
        try {
            // Each delete runs in its own transaction; a failure in a later step leaves earlier
            // deletes committed.
            dbCat.beginTransaction();
            try {
                preparedCatStmt.executeUpdateDelete();
                dbCat.setTransactionSuccessful();
            } finally {
                dbCat.endTransaction();
            }
        } finally {
            // The statement goes back to the pool even when the delete throws, so it can be
            // acquired again.
            categoryMappingDao.query.release(preparedCatStmt);
        }

        // Delete tag mappings for this filter
        WorkTagDaos tagMappingDao = repo.tagDao;
        long filterId2 = localFilter.id;
        RoomDatabase dbTags = tagMappingDao.database;
        dbTags.assertNotSuspendingTransaction();
        SupportSQLiteStatement preparedTagStmt = tagMappingDao.query.acquire();
        preparedTagStmt.bindLong(1, filterId2);
        try {
            dbTags.beginTransaction();
            try {
                preparedTagStmt.executeUpdateDelete();
                dbTags.setTransactionSuccessful();
            } finally {
                dbTags.endTransaction();
            }
        } finally {
            tagMappingDao.query.release(preparedTagStmt);
        }

        // Update the filter row itself
        FilterDaos filterDaos = repo.filterDao;
        RoomDatabase dbFilters = filterDaos.database;
        dbFilters.assertNotSuspendingTransaction();
        dbFilters.beginTransaction();
        try {
            // The filter row is updated only after both mapping tables were cleared for it.
            filterDaos.filterCategoryDao.handle(localFilter);
            dbFilters.setTransactionSuccessful();
        } finally {
            dbFilters.endTransaction();
        }

        // Save categories and tags again (persist the lists the filter contains):
        FilterRepository saveRepo = repo;
        DataFilter saveFilter = localFilter;
        // Mappings are inserted again from the filter's own lists; null or empty lists leave the
        // filter with no links.
        saveRepo.saveCategories(saveFilter.categoryIds, saveFilter);
        saveRepo.saveTags(saveFilter.tagIds, saveFilter);

        // Return true to indicate the update completed
        return Boolean.TRUE;
    }
}
