package app.measurement.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;

import app.db.dao.TagUserDao;
import app.measurement.LongPair;
import app.view.Category;
import app.view.TagDao;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags repository of the data controller: tags by id, and a user's tag by name, made on first use.
 */
public final class TagRepositoryImpl {

    public final UserManager userProvider;
    public final TagDao tagDao;
    public final TagUserDao tagUserDao;

    public TagRepositoryImpl(UserManager userProvider, TagDao tagDao, TagUserDao tagUserDao) {
        this.userProvider = userProvider;
        this.tagDao = tagDao;
        this.tagUserDao = tagUserDao;
    }

    /** The tag with the given id; a missing tag ends the Single with an error. */
    public final Single observeTag(long tagId) {
        return Single.fromCallable(new LookupTask(this, tagId, 1));
    }

    /** The user's tag of that name, inserted and linked to the user when the user has none. */
    public final Single findOrInsertTag(String name, long userId) {
        return Single.fromCallable(() -> {
            // Matches the user's tags by exact name; placeholder 1 is the user id and 2 the name.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT tags.* FROM tags INNER JOIN tags_users ON tags._id=tags_users.tag_id WHERE tags_users.user_id=? AND tags.tag_name=?", 2);
            query.bindLong(1, userId);
            query.bindString(2, name);
            Category found = readTag(query);
            if (found != null) {
                return found;
            }
            RoomDatabase db = tagDao.source;
            db.beginTransaction();
            try {
                // The Category is built with id 0; the row id returned by the insert is the one
                // used.
                long id = tagDao.firstHelper.insertAndReturnId(new Category(name, 0L));
                LongPair link = new LongPair();
                link.startValue = userId;
                link.endValue = id;
                // The tag and its link to the user commit together, so a failed link insert also
                // rolls back the tag.
                tagUserDao.insertion.insert(link);
                db.setTransactionSuccessful();
                // Built again with the new id, since the inserted Category still holds 0.
                return new Category(name, id);
            } finally {
                db.endTransaction();
            }
        });
    }

    /** The current user's tags, read again on each change of the tags or of their users. */
    public final Flowable<List<Category>> observeTags() {
        // The current user is read at each emission, so the list follows a user switch only on the
        // next change to these tables.
        return RxRoom.createFlowable(tagDao.source, "tags", "tags_users")
                .map(change -> (List<Category>) getTagsForUser(userProvider.getCurrentUser().id));
    }

    /** The user's tags (the backup writes each user's tags). */
    public final ArrayList<Category> getTagsForUser(Long userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT tags.* FROM tags INNER JOIN tags_users ON tags._id=tags_users.tag_id WHERE tags_users.user_id=?", 1);
        // bindLong takes a primitive, so a null userId throws when it is unboxed.
        query.bindLong(1, userId);
        Cursor cursor = DBUtil.query(tagDao.source, query, false, null);
        try {
            ArrayList<Category> tags = new ArrayList<>();
            int nameIndex = cursor.getColumnIndexOrThrow("tag_name");
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            while (cursor.moveToNext()) {
                // A null tag name is kept as null.
                tags.add(new Category(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getLong(idIndex)));
            }
            return tags;
        } finally {
            // The cursor and the query are released even when reading throws; the query must not
            // be used after release.
            cursor.close();
            query.release();
        }
    }

    /** Deletes the tag (its row in tags), in a transaction as a Room DAO writes, so observers of tags hear of it. */
    public final Single<Integer> deleteTag(Category tag) {
        // Returns the number of rows deleted, 0 when no tag has that id.
        return Single.fromCallable(() -> tagDao.source.runInTransaction(() -> tagDao.secondHelper.handle(tag)));
    }

    /** Writes the tag's new name, in a transaction as a Room DAO writes, so observers of tags hear of it. */
    public final Single<Integer> updateTag(Category tag) {
        // Returns the number of rows updated, 0 when no tag has that id.
        return Single.fromCallable(() -> tagDao.source.runInTransaction(() -> tagDao.thirdHelper.handle(tag)));
    }

    private Category readTag(RoomSQLiteQuery query) {
        RoomDatabase db = tagDao.source;
        // Throws if called inside a suspending Room transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // No row gives null, which findOrInsertTag takes as a cue to insert the tag.
            if (!cursor.moveToFirst()) {
                return null;
            }
            int nameIndex = cursor.getColumnIndexOrThrow("tag_name");
            // Only the first row is read; further tags with the same name for the user are
            // ignored.
            return new Category(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                    cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        } finally {
            cursor.close();
            query.release();
        }
    }
}
