package app.measurement.query;

import app.db.dao.FilterDaos;
import app.measurement.DataFilter;
import app.measurement.User;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Handles inserting a DataFilter into the database and associating tags/categories
public final class FilterInsertTask implements Callable {
    // Repository that performs database operations:
    public final FilterRepository dao;

    // Input parameters (copied into the DataFilter entity):
    public final User user;
    public final String name;
    public final long dateStart;
    public final long dateEnd;
    public final boolean dateStartToggle;
    public final boolean dateEndToggle;
    public final long timeStart;
    public final long timeEnd;
    public final boolean timeStartToggle;
    public final boolean timeEndToggle;
    public final int lastDays;
    public final boolean lastDaysToggle;
    public final boolean tagsToggle;
    public final boolean categoriesToggle;
    public final boolean untaggedToggle;
    public final boolean tagsAndOrToggle;
    public final boolean jnc8Toggle;
    public final boolean hypotomiaToggle;
    public final boolean isolatedToggle;
    public final List tagList;
    public final List categoryList;

    // Constructor: initialize all fields from provided parameters
    public FilterInsertTask(FilterRepository dao2,
                            User user2,
                            String name2,
                            long dateStart2,
                            long dateEnd2,
                            boolean dateStartToggle2,
                            boolean dateEndToggle2,
                            long timeStart2,
                            long timeEnd2,
                            boolean timeStartToggle2,
                            boolean timeEndToggle2,
                            int lastDays2,
                            boolean lastDaysToggle2,
                            boolean tagsToggle2,
                            boolean categoriesToggle2,
                            boolean untaggedToggle2,
                            boolean tagsAndOrToggle2,
                            boolean jnc8Toggle2,
                            boolean hypotomiaToggle2,
                            boolean isolatedToggle2,
                            ArrayList tagList2,
                            ArrayList categoryList2) {
        this.dao = dao2;
        this.user = user2;
        this.name = name2;
        this.dateStart = dateStart2;
        this.dateEnd = dateEnd2;
        this.dateStartToggle = dateStartToggle2;
        this.dateEndToggle = dateEndToggle2;
        this.timeStart = timeStart2;
        this.timeEnd = timeEnd2;
        this.timeStartToggle = timeStartToggle2;
        this.timeEndToggle = timeEndToggle2;
        this.lastDays = lastDays2;
        this.lastDaysToggle = lastDaysToggle2;
        this.tagsToggle = tagsToggle2;
        this.categoriesToggle = categoriesToggle2;
        this.untaggedToggle = untaggedToggle2;
        this.tagsAndOrToggle = tagsAndOrToggle2;
        this.jnc8Toggle = jnc8Toggle2;
        this.hypotomiaToggle = hypotomiaToggle2;
        this.isolatedToggle = isolatedToggle2;
        this.tagList = tagList2;
        this.categoryList = categoryList2;
    }

    // This method runs on a background thread provided by the executor.
    @Override
    public final Object call() {
        FilterRepository repository = this.dao;
        Object resultFilter = null; // returned filter (set after insert)

        // Create an empty DataFilter; its fields are set below
        DataFilter entity = new DataFilter(
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                false,
                false,
                false,
                false
        );
        // Populate the new entity with values from the constructor/input.
        entity.userId = this.user.id;
        entity.name = this.name;
        entity.dateStart = this.dateStart;
        entity.dateEnd = this.dateEnd;
        entity.isDateStartToggle = this.dateStartToggle;
        entity.isDateEndToggle = this.dateEndToggle;
        entity.timeStart = this.timeStart;
        entity.timeEnd = this.timeEnd;
        entity.isTimeStartToggle = this.timeStartToggle;
        entity.isTimeEndToggle = this.timeEndToggle;
        entity.lastDaysCount = this.lastDays;
        entity.isLastDaysCountToggle = this.lastDaysToggle;
        entity.isTagsFilteringToggle = this.tagsToggle;
        entity.isCategoriesFilteringToggle = this.categoriesToggle;
        entity.isUntaggedToggle = this.untaggedToggle;
        entity.isTagsAndFilter = this.tagsAndOrToggle;
        entity.isJnc8Toggle = this.jnc8Toggle;
        entity.isHypotomiaToggle = this.hypotomiaToggle;
        entity.isIsolatedHpToggle = this.isolatedToggle;

        // Obtain the filter DAO group from the repository:
        FilterDaos daos = repository.filterDao;

        // Insert the new DataFilter entity into the database and receive the new row id:
        RoomDatabase db = daos.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();        // begin DB transaction
        long insertedId;
        try {
            // The generated row id is needed before any link rows, because those rows reference
            // the filter id.
            insertedId = daos.filterDao.insertAndReturnId(entity);
            db.setTransactionSuccessful(); // mark transaction as successful
        } finally {
            db.endTransaction();      // always end transaction
        }

        // Assign the returned id back into the entity object:
        entity.id = insertedId;

        // Save associated tags and categories using the repository helpers.
        FilterRepository repository2 = this.dao;
        DataFilter entityForTags = entity;
        // Tags are stored in their own transaction after the insert commits, so a failure here
        // leaves the filter row without its links.
        repository2.saveTags(this.tagList, entityForTags);

        // Save categories:
        FilterRepository repository3 = this.dao;
        DataFilter entityForCats = entity;
        // A null or empty list stores no rows but is still attached to the entity.
        repository3.saveCategories(this.categoryList, entityForCats);

        // Set return value to the freshly created entity:
        resultFilter = entity;

        return resultFilter;
    }
}
