/*
 * Keeps the current user's tags in memory and maintains the tag table, the tag-user links, and the
 * links that measurements and filters hold to tags. A tag name is stored once and shared between
 * users. createTag reuses an existing row when the insert yields no URI and then links that row to
 * the user. deleteAllForUser drops the user's links and deletes any tag left with no user link.
 * getTagsFor(Measurement) resolves ids against the list filled by load, and updateTag rejects a
 * rename that clashes with another listed tag.
 */
package com.ralbelix.myheart.data.flyweight;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import android.net.Uri;
import android.util.Log;

import com.ralbelix.extras.core.data.User;
import com.ralbelix.extras.ui.tags.SimpleTag;
import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.data.db.SQLiteDaoFilters_Tags;
import com.ralbelix.myheart.data.db.SQLiteDaoTags;
import com.ralbelix.myheart.data.db.SQLiteDaoTags_Records;
import com.ralbelix.myheart.data.db.SQLiteDaoTags_Users;
import com.ralbelix.myheart.data.types.Measurement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Single shared instance, reached only through getInstance.
 */
public class TagsFlyweight {
    /**
     * Replaced wholesale by load; the other methods reach it through getTagsList.
     */
    private List<Tag> tagsList;
    private static final String TAG = TagsFlyweight.class.getName();
    private TagsFlyweight() {
        setTagsList(new ArrayList<Tag>());
    }

    /**
     * Builds a SimpleTag from the current row's _id and tag_name.
     */
    public static Tag cursorToTag(Cursor cursor) {
        Tag tag = new SimpleTag(
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("tag_name")));
        return tag;
    }

    /**
     * Reads one tag-user link row into a plain pair.
     */
    public static TagUserPair cursorToTagUser(Cursor cursor) {
        TagUserPair pair = new TagUserPair();
        pair.tagId = cursor.getLong(cursor.getColumnIndex(
                "tag_id"));
        pair.userId = cursor.getLong(cursor.getColumnIndex(
                "user_id"));
        return pair;
    }

    /**
     * Returns the new or existing tag after linking it to the user. It returns null without
     * linking when the insert yields no URI and no row with that name can be found.
     */
    public Tag createTag(Context context, String tagName, User user) {
        Tag tagInserted = null;
        ContentResolver resolver = context.getContentResolver();
        Uri inserted = resolver.insert(
                SQLiteDaoTags.CONTENT_URI,
                getContentValuesForTag(tagName));
        if (inserted == null) {
            // The tag already exists: reuse the stored one
            Cursor cursor = resolver.query(
                    SQLiteDaoTags.CONTENT_URI,
                    SQLiteDaoTags.ALL_COLUMNS,
                    "tag_name=?",
                    new String[]{tagName},
                    null);
            if (cursor.moveToFirst()) {
                tagInserted = cursorToTag(cursor);
                // Adds the reused tag only if an equal tag is not already listed.
                if (!getTagsList().contains(tagInserted))
                    getTagsList().add(tagInserted);
            } else {
                cursor.close();
                Log.e(TAG, "Could not create tag " + tagName);
                return tagInserted;
            }
            cursor.close();
        } else {
            // New row: the id comes from the last path segment of the insert URI.
            tagInserted = new SimpleTag(Long.valueOf(inserted.getLastPathSegment()), tagName);
            getTagsList().add(tagInserted);
        }
        // Both successful branches reach this point, so the user link is written for new and
        // reused tags alike.
        ContentValues values = getTagsUsersValues(user, tagInserted);
        resolver.insert(SQLiteDaoTags_Users.CONTENT_URI,
                values);

        return tagInserted;
    }

    /**
     * Once the user's links are gone, every tag is compared with all remaining links. For example,
     * with tags 1, 2 and 3 and remaining links only to tag 2, tags 1 and 3 are deleted through
     * deleteTag, along with all their links.
     */
    public void deleteAllForUser(Context context, User user) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(
                SQLiteDaoTags_Users.CONTENT_URI,
                "user_id = " + user.getId(),
                null);

        Cursor tagsUsersCursor = contentResolver.query(
                SQLiteDaoTags_Users.CONTENT_URI,
                SQLiteDaoTags_Users.ALL_COLUMNS,
                null,
                null,
                null);
        Cursor cursor = contentResolver.query(
                SQLiteDaoTags.CONTENT_URI,
                SQLiteDaoTags.ALL_COLUMNS,
                null,
                null,
                null);
        // Delete every tag that is no longer linked to any user
        if (cursor.moveToFirst()) {
            // This local hides the field; deleteTag still removes each deleted tag from the
            // field's list.
            List<Tag> tagsList = new ArrayList<>();
            do {
                tagsList.add(cursorToTag(cursor));
            } while (cursor.moveToNext());
            if (tagsUsersCursor.moveToFirst()) {
                List<TagUserPair> tagsUsersList = new ArrayList<>();
                do {
                    tagsUsersList.add(cursorToTagUser(tagsUsersCursor));
                } while (tagsUsersCursor.moveToNext());

                // Nested scan, one pass over all links for each tag.
                for (Tag tag : tagsList) {
                    boolean contains = false;
                    for (TagUserPair pair : tagsUsersList)
                        if (pair.tagId == tag.getId())
                            contains = true;
                    if (!contains)
                        deleteTag(context, tag);
                }
            } else {
                // No links remain for any user, so every tag is deleted.
                for (Tag tag : tagsList)
                    deleteTag(context, tag);
            }
        }
        tagsUsersCursor.close();
        cursor.close();

        // Users are compared by id; other users' deletions leave the in-memory list alone.
        if(UsersFlyweight.getInstance().getCurrentUser().getId() == user.getId())
            getTagsList().clear();
    }

    /**
     * Removes the tag from memory, then deletes its user, measurement and filter links, and
     * finally the tag row itself.
     */
    public void deleteTag(Context context, Tag tag) {
        List<Tag> tmpTagsList = getTagsList();
        if (tmpTagsList != null)
            tmpTagsList.remove(tag);
        context.getContentResolver().delete(
                SQLiteDaoTags_Users.CONTENT_URI,
                "tag_id=?",
                new String[]{Long.valueOf(tag.getId()).toString()});
        context.getContentResolver().delete(
                SQLiteDaoTags_Records.CONTENT_URI,
                "tag_id=?",
                new String[]{Long.valueOf(tag.getId()).toString()});
        context.getContentResolver().delete(
                SQLiteDaoFilters_Tags.CONTENT_URI,
                "tag_id=?",
                new String[]{Long.valueOf(tag.getId()).toString()});
        context.getContentResolver().delete(
                Uri.parse(SQLiteDaoTags.CONTENT_URI + "/" + tag.getId()),
                null, null);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Tag> getAllTags() {
        return getTagsList();
    }

    private ContentValues getContentValuesForTag(String tag) {
        ContentValues values = new ContentValues();
        values.put("tag_name", tag);
        return values;
    }

    /**
     * Uses the tag's current name as the only column value.
     */
    private ContentValues getContentValuesForTag(Tag tag) {
        return getContentValuesForTag(tag.getName());
    }

    /**
     * Linear search of the loaded list; logs a warning and returns null when the id is absent.
     */
    public Tag getTag(long id) {
        for (Tag tag : getTagsList())
            if (tag.getId() == id)
                return tag;
        Log.w(TAG, "Could not find tag for id " + id);
        return null;
    }

    /**
     * Adds one entry per link row, in cursor order. An id missing from the loaded list adds a null
     * entry.
     */
    public List<Tag> getTagsFor(Context context, Measurement measurement) {
        Cursor cursor = context.getContentResolver().query(SQLiteDaoTags_Records.CONTENT_URI,
                SQLiteDaoTags_Records.ALL_COLUMNS,
                "measurement_id =?",
                new String[]{Long.valueOf(measurement.getId()).toString()},
                null);
        List<Tag> tags = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.getColumnIndex("tag_id"));
                tags.add(getTag(id));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tags;
    }

    /**
     * Gathers the user's linked tag ids into a set, then keeps the tags whose id is in it. For
     * example, links to 4 and 9 return those two tags in tag-table order. Each loop starts at the
     * first row, because moveToNext from the initial position moves there.
     */
    public List<Tag> getTagsFor(Context context, User user) {
        List<Tag> tags = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor tagsCursor = resolver.query(SQLiteDaoTags.CONTENT_URI, SQLiteDaoTags.ALL_COLUMNS,
                null, null, null);
        Cursor usersCursor = resolver.query(
                SQLiteDaoTags_Users.CONTENT_URI,
                SQLiteDaoTags_Users.ALL_COLUMNS,
                "user_id=?",
                new String[]{Long.valueOf(user.getId()).toString()},
                null);
        // Keep only the tags that are linked to the user
        Set<Long> userTagIds = new HashSet<>();
        while (usersCursor.moveToNext())
            userTagIds.add(usersCursor.getLong(usersCursor.getColumnIndex("tag_id")));
        while (tagsCursor.moveToNext()) {
            Tag tag = cursorToTag(tagsCursor);
            if (userTagIds.contains(tag.getId()))
                tags.add(tag);
        }
        tagsCursor.close();
        usersCursor.close();

        return tags;
    }

    private ContentValues getTagsUsersValues(User user, Tag tag) {
        ContentValues values = new ContentValues();
        values.put("tag_id", tag.getId());
        values.put("user_id", user.getId());
        return values;
    }

    public static TagsFlyweight getInstance() {
        return Loader.INSTANCE;
    }

    /**
     * Installs a new list object, so lists obtained earlier from getAllTags keep the old content.
     */
    public void load(Context context, User user) {
        setTagsList(getTagsFor(context, user));
    }

    /**
     * When another listed tag with a different id already has the new name, nothing is written and
     * the stored name is read back into the tag object. For example, with (1,"run") and (2,"walk")
     * listed, renaming tag 2 to "run" resets it to "walk". Otherwise the new name is written to
     * the row.
     */
    public void updateTag(Context context, Tag tag) {
        ContentResolver resolver = context.getContentResolver();
        boolean found = false;
        for (Tag listedTags : tagsList) {
            if (listedTags.getName().equals(tag.getName()) && listedTags.getId() != tag.getId()) {
                found = true;
                break;
            }
        }
        if (found) {
            // Another tag already has this name: restore the stored name
            Cursor cursor = resolver.query(SQLiteDaoTags.CONTENT_URI, SQLiteDaoTags.ALL_COLUMNS,
                    "_id=?",
                    new String[]{Long.valueOf(tag.getId()).toString()},
                    null);
            if (cursor.moveToFirst()) {
                Tag queriedTag = cursorToTag(cursor);
                tag.setName(queriedTag.getName());
            }
            cursor.close();
        } else {
            context.getContentResolver().update(
                    Uri.parse(SQLiteDaoTags.CONTENT_URI + "/" + tag.getId()),
                    getContentValuesForTag(tag), null, null);
        }
    }

    /**
     * Holder idiom: the instance is created the first time getInstance touches Loader.
     */
    private static class Loader {
        static TagsFlyweight INSTANCE = new TagsFlyweight();
    }

    /**
     * Plain holder for one row of the tag-user link table.
     */
    public static class TagUserPair {
        public long tagId;
        public long userId;
    }

    public List<Tag> getTagsList() {
        return tagsList;
    }

    public void setTagsList(List<Tag> tagsList) {
        this.tagsList = tagsList;
    }
}
