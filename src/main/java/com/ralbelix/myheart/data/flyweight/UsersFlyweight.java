/*
 * Keeps one process-wide cache of the users read through the content provider at
 * SQLiteDaoUsers.CONTENT_URI, and tracks which user is current. loadUsers must run first. It
 * refills the list from the provider and creates a default user when the table is empty. It then
 * picks the current user from the id saved in default shared preferences, falling back to the
 * first list entry. The add, create, update and delete methods write to the provider and then
 * adjust the cached list, so list and table stay in step only while changes go through this class.
 */
package com.ralbelix.myheart.data.flyweight;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ralbelix.extras.core.data.User;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.db.SQLiteDaoUsers;
import com.ralbelix.myheart.helpers.Retryer.RetryException;
import com.ralbelix.myheart.helpers.Retryer.RetryRunnable;
import com.ralbelix.myheart.helpers.Retryer.Retryer;

import java.util.ArrayList;
import java.util.List;

public class UsersFlyweight {
    /**
     * Shared-preferences key for the id of the current user; saveToPreference writes it and
     * getUserFromPreference reads it.
     */
    private static final String KEY_CURRENT_USER = "key_current_user";
    /**
     * Returned by getUserFromPreference when no id is stored; loadUsers then uses the first user
     * unless one has id 0.
     */
    protected static final int DEFAULT = 0;
    private final String TAG = UsersFlyweight.class.getName();
    /**
     * Cached users in the order the provider returned them; getAllUsers hands out this same list
     * object.
     */
    private List<User> usersList;
    private User currentUser;


    /**
     * Holder class: the JVM initialises INSTANCE when getInstance first touches this class, so the
     * singleton is created lazily and once.
     */
    private static class SingletonLoader {
        static UsersFlyweight INSTANCE = new UsersFlyweight();
    }

    public static UsersFlyweight getInstance() {
        return SingletonLoader.INSTANCE;
    }

    private UsersFlyweight(){
        this.usersList = new ArrayList<User>();
    }

    public void loadUsers(final Context context){
        final ContentResolver resolver = context.getContentResolver();
        // Cleared first so a repeated call rebuilds the cache instead of appending duplicates.
        usersList.clear();
        // A null cursor from the resolver is turned into RetryException for Retryer, which is
        // built with the count 5.
        final Cursor cursor = new Retryer<Cursor>(new RetryRunnable<Cursor>() {
            @Override
            public Cursor run() throws RetryException {
                Cursor c = resolver.query(SQLiteDaoUsers.CONTENT_URI, SQLiteDaoUsers.ALL_COLUMNS,
                        null, null, null);
                if (c == null)
                    throw new RetryException();
                return c;
            }
        }, 5).run();

        if (cursor.moveToFirst()) {
            do {
                usersList.add(cursorToUser(cursor));
            } while (cursor.moveToNext());
        } else{
            // On an empty table a user named by R.string.defaultUserName is inserted; createUser
            // adds it to the list when the insert returns a Uri, which is what lets
            // usersList.get(0) below find a user.
            initializeData(context);
        }
        cursor.close();
        // Example: a stored id of 3 with cached users 1 and 2 leaves _user null, so user 1 becomes
        // current and 1 is written back to preferences.
        final long preferenceCurrent = getUserFromPreference(context);
        User _user = null;
        for (User e : usersList){
            if (e.getId() == preferenceCurrent){
                _user = e;
                break;
            }
        }
        if (_user == null){
            setCurrentUser(usersList.get(0), context);
        } else {
            setCurrentUser(_user, context);
        }
    }

    private long getUserFromPreference(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getLong(KEY_CURRENT_USER, DEFAULT);
    }

    private void initializeData(Context context) {
        String defaultName = context.getString(R.string.defaultUserName);
        createUser(context, defaultName);
    }

    /**
     * Columns are looked up by name, so any projection that includes "_id" and "user_name" works;
     * the cursor must already be positioned on a row.
     */
    public static User cursorToUser(Cursor cursor){
        return new User(
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("user_name")));
    }

    /**
     * Linear search of the cache; returns null when no cached user has the id.
     */
    public User getUser(long id){
        for (User e : usersList){
            if (e.getId() == id)
                return e;
        }
        return null;
    }

    /**
     * Inserts a row and, on success, re-reads it through the returned Uri to build the cached
     * User; a null Uri only logs a warning and leaves the cache unchanged.
     */
    public void addUser(String name, Context context){
        ContentValues cv = new ContentValues();
        cv.put("user_name", name);
        Uri uri = context.getContentResolver().insert(SQLiteDaoUsers.CONTENT_URI, cv);
        if (uri == null){
            Log.w(TAG, "User already in DB");
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, SQLiteDaoUsers.ALL_COLUMNS, null, null, null);

        if (cursor.moveToFirst()) {
            User user = cursorToUser(cursor);
            usersList.add(user);
        }
        cursor.close();
    }

    /**
     * Renames a user unless another cached user with a different id already has the new name; then
     * the database is left alone and the passed object's name is reset to its stored value.
     * Example: with cache {1 "Ann", 2 "Bob"}, renaming user 2 to "Ann" matches user 1, so row 2 is
     * read and the name goes back to "Bob".
     */
    public void updateUser(Context context, User user){
        ContentResolver resolver = context.getContentResolver();
        for (User e : usersList){
            if (e.getName().equals(user.getName()) && e.getId() != user.getId()) {
                Cursor cursor = resolver.query(SQLiteDaoUsers.CONTENT_URI,
                        SQLiteDaoUsers.ALL_COLUMNS,
                        "_id=?",
                        new String[] {String.valueOf(user.getId()).toString()},
                        null);

                if (cursor.moveToFirst()) {
                    User searchedUser = cursorToUser(cursor);
                    user.setName(searchedUser.getName());
                }
                cursor.close();
                return;
            }
        }
        // The row is addressed by appending the id to CONTENT_URI, and only the name column is
        // written.
        ContentValues cv = new ContentValues();
        cv.put("user_name", user.getName());
        resolver.update(Uri.parse(SQLiteDaoUsers.CONTENT_URI + "/" + user.getId()),
                cv, null, null);

    }

    /**
     * Dependent tags, filters, measurements and reminders are removed through their own flyweights
     * before the user row itself.
     */
    public void deleteUser(Context context, User user){
        TagsFlyweight.getInstance().deleteAllForUser(context, user);
        FiltersFlyweight.getInstance().deleteAllForUser(context, user);
        MeasurementsFlyweight.getInstance().deleteAllForUser(context, user);
        RemindersFlyweight.getInstance().deleteAllForUser(context, user);
        context.getContentResolver()
                .delete(Uri.parse(SQLiteDaoUsers.CONTENT_URI + "/" + user.getId()),null, null);
        usersList.remove(user);
        // The replacement is assigned directly, not through setCurrentUser, so the stored
        // preference keeps the deleted id; a later loadUsers finds no match for it and falls back
        // to the first user.
        if (currentUser.equals(user)){
            currentUser = usersList.get(0);
        }
    }

    /**
     * Persists the id before switching the field, so the next loadUsers restores this user.
     */
    public void setCurrentUser(User user, Context context) {
        saveToPreference(context, user.getId());
        currentUser = user;
    }

    private void saveToPreference(Context context, long id) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        ed.putLong(KEY_CURRENT_USER, id);
        // commit writes synchronously, so the id is stored by the time setCurrentUser returns.
        ed.commit();
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public List<User> getAllUsers() {
        return usersList;
    }

    /**
     * Unlike addUser, returns the User. A null Uri from insert is taken to mean a row with that
     * name exists; that row is looked up and returned without being cached, or null is returned if
     * none is found. On success the id is parsed from the Uri's last path segment, so a Uri ending
     * in 7 gives id 7.
     */
    public User createUser(Context context, String name){
        ContentValues cv = new ContentValues();
        cv.put("user_name", name);
        User user;
        final ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(SQLiteDaoUsers.CONTENT_URI, cv);
        if (uri == null){
            Log.w(TAG, "User already in DB");
            Cursor cursor = resolver.query(SQLiteDaoUsers.CONTENT_URI, SQLiteDaoUsers.ALL_COLUMNS,
                    "user_name=?", new String[]{name}, null);
            if (cursor.moveToFirst()){
                user = cursorToUser(cursor);
                cursor.close();
            } else {
                Log.e(TAG, "Non possibble!");
                user = null;
            }
        } else {
            user = new User(Long.valueOf(uri.getLastPathSegment()), name);
            usersList.add(user);
        }
        return user;
    }

    public interface OnComplete {
        public void onComplete();
    }
}
