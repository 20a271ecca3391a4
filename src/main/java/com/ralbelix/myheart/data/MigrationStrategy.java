/*
 * Moves data from the older file-based storage into the current Data store, and regroups old
 * per-user export files on external storage. Two flags in the default shared preferences record
 * which of the two stages has finished. isMigrationRequired reads those flags, and migrateData
 * runs each unfinished stage, sets that stage's flag only after it returns, then picks a current
 * user. Legacy XML files are found in the files directory: one default file plus one per entry of
 * the users folder. The same lookup feeds isLegacyDataAvailable and a dialog that restores a
 * chosen user's file through RestoreBackupCommand.
 */
package com.ralbelix.myheart.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.ralbelix.extras.core.data.User;
import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.commands.RestoreBackupCommand;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.data.types.Measurement;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Migrates data from the old XML file storage to the current data storage

public class MigrationStrategy {

    private static final String TAG = MigrationStrategy.class.getName();
    /**
     * Flag for the first stage, copying XML records into Data; getBoolean returns false when the
     * key is absent, so a fresh install runs the stage.
     */
    private static final String IS_DATA_MIGRATED = "is_migrated_v2";
    /**
     * Flag for the second stage, regrouping external files per user and removing the internal
     * users folder.
     */
    private static final String IS_MEMORY_MIGRATED = "is_memory_migrated_v2";
    /**
     * Appended both to the files-directory path and to the external folder path, so it keeps its
     * leading and trailing slashes.
     */
    private static final String USERS_DIRECTORY = "/users/";

    private Context context;

    /**
     * Reader for the legacy XML files, passed into the static migrateDataForUser.
     */
    DataFileManager fileManager;

    public MigrationStrategy(Context context) {
        this.context = context;
        fileManager = new DataFileManager(context);
    }

    /**
     * True while either stage flag is still unset.
     */
    public boolean isMigrationRequired() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isDataMigrated = preferences.getBoolean(IS_DATA_MIGRATED, false);
        boolean isMemoryMigrated = preferences.getBoolean(IS_MEMORY_MIGRATED, false);

        return !isDataMigrated || !isMemoryMigrated;
    }

    /**
     * Preferences and the old XML files come from the context argument, while migrateUsersMemory
     * uses the constructor's context field; accessStrategy is not read here.
     */
    public void migrateData(Context context, IMeasurementAccess accessStrategy) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isDataMigrated = preferences.getBoolean(IS_DATA_MIGRATED, false);
        boolean isMemoryMigrated = preferences.getBoolean(IS_MEMORY_MIGRATED, false);

        try {
            // Each flag is committed only after its stage returns, so a stage that throws keeps
            // its flag false and is attempted again on the next call.
            if (!isDataMigrated) {
                migrateUsersData(context);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(IS_DATA_MIGRATED, true);
                // commit() writes synchronously, so the flag is stored before the second stage
                // starts.
                editor.commit();
            }

            if (!isMemoryMigrated) {
                // usersDirectory and oldDataFile are only handed to cleanupMemory.
                File directory = context.getFilesDir();
                File usersDirectory = new File(directory.getAbsolutePath() + USERS_DIRECTORY);
                File oldDataFile =  getMyHeartFile(context);

                // Files are moved before the users folder is deleted, because migrateUsersMemory
                // lists that folder to learn the user names.
                migrateUsersMemory();

                cleanupMemory(oldDataFile, usersDirectory);

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(IS_MEMORY_MIGRATED, true);
                editor.commit();
            }

        } catch (Exception e) {
            // An exception from either stage is logged and swallowed, and loadUserWithData still
            // runs.
            Log.e(TAG, "Data migration has failed!");
        }

        loadUserWithData();
    }

    /**
     * Makes each stored user current in turn and stops at the first one with at least one
     * measurement. When none has any, the last user stays current; an empty list leaves the
     * current user unchanged.
     */
    private void loadUserWithData() {
        Data data = Data.getInstance();
        List<User> users = data.getAllUsers();

        for (User user : users) {
            data.setCurrentUser(user);

            List<Measurement> measurements = data.getAllMeasurements();
            if (measurements != null && measurements.size() > 0) {
                break;
            }
        }
    }

    /*
        Loads old data from old storage and migrates them to the new storage
     */
    private void migrateUsersData(Context context) throws Exception {
        // The top-level file is migrated into whichever user Data currently holds, before any
        // other users are created.
        File oldDataFile = getMyHeartFile(context);

        // Migrate default data
        User user = Data.getInstance().getCurrentUser();
        if (oldDataFile.exists())
            migrateDataForUser(fileManager, context, user, oldDataFile);

        // Migrate additional users
        String[] oldUsersList = getOldUsersList(context);
        if (oldUsersList != null) {
            for (String userString : oldUsersList) {
                // createUser runs before the file check, so a user is created for every entry of
                // the users folder, even one without an XML file.
                user = Data.getInstance().createUser(userString);
                File userFile = getFileForUser(user.getName(), context);
                if (userFile.exists())
                    migrateDataForUser(fileManager, context, user, userFile);
            }
        }
    }

    /**
     * Resolves a user's legacy XML path from the folder name alone; callers check that it exists.
     */
    private static File getFileForUser(String user, Context context) {
        File usersDirectory = new File(context.getFilesDir().getAbsolutePath() + USERS_DIRECTORY);
        File userFile = new File(usersDirectory.getPath() + "/" + user + "/MyHeart.xml");
        return userFile;
    }

    /**
     * Returns the entry names of the users folder, or null when it is missing or not a directory.
     * File.list also returns null on an I/O error, and callers treat that the same way; plain
     * files in the folder come back as names too.
     */
    private static String[] getOldUsersList(Context context) {
        File directory = context.getFilesDir();
        File usersDirectory = new File(directory.getAbsolutePath() + USERS_DIRECTORY);

        String[] result = null;
        if (usersDirectory.isDirectory())
            result = usersDirectory.list();

        return result;
    }

    /*
        Moves the users' csv and xml files on external storage into per-user directories
     */
    private void migrateUsersMemory() throws Exception {
        File directory = context.getFilesDir();
        File usersDirectory = new File(directory.getAbsolutePath() + USERS_DIRECTORY);

        // Migrate default data
        User user = Data.getInstance().getCurrentUser();
        // Files in the top external app folder are moved into a subfolder named after the current
        // user in Data.
        copyUserFiles(user.getName(), true);

        // Migrate additional users
        if (usersDirectory.isDirectory()) {
            // Names come from the internal users folder, but the files moved are in the folder of
            // the same name on external storage.
            String[] usersArray = usersDirectory.list();
            for (String userString : usersArray) {
                copyUserFiles(userString, false);
            }
        }
    }

    /**
     * Deletes only the users directory; File.delete removes a directory only when it is empty, and
     * the result is not checked.
     */
    private void cleanupMemory(File oldDataFile, File usersDirectory) {
        usersDirectory.delete();
    }

    /**
     * Moves each .csv and .xml file from a user's old external folder into <external>/<app
     * folder>/<user>, and leaves other files where they are. For a non-default user "u1" the
     * source is <app folder>/users/u1 and the target is <app folder>/u1; for the default user the
     * source is the app folder itself, so its files move down one level.
     */
    private void copyUserFiles(String user, boolean isDefaultUser) {
        File path;
        if (isDefaultUser)
            path = new File(Environment.getExternalStorageDirectory().getPath() + "/MyHeart");
        else
            path = new File(Environment.getExternalStorageDirectory().getPath() + "/MyHeart" + USERS_DIRECTORY + user);

        if (path.isDirectory()) {
            File newPath = new File(Environment.getExternalStorageDirectory().getPath() + "/MyHeart/" + user);
            newPath.mkdirs();

            File files[] = path.listFiles();
            for (File file : files) {
                if (file.getName().endsWith(".csv") || file.getName().endsWith(".xml")) {
                    File newFile = new File(newPath, file.getName());
                    // A move that fails is logged, and the loop continues with the next file.
                    if (!file.renameTo(newFile)) {
                        Log.e(TAG, "Failed moving file");
                    }
                }
            }

            // Only a non-default source is deleted, since the default source is the parent of
            // every new per-user folder; the delete succeeds only if no files were left behind.
            if (!isDefaultUser)
                path.delete();
        }
    }

    /**
     * Reads one XML file and recreates each measurement for the given user; a null read result
     * adds nothing.
     */
    private static void migrateDataForUser(DataFileManager fileManager, Context context, User user, File dataFile) throws Exception {
        Data data = Data.getInstance();
        List<Measurement> readValues = fileManager.readInternallyXML(dataFile);

        // check if null
        if (readValues != null) {
            for (Measurement measurement : readValues) {

                // Tags are recreated by name for this user, and a null from createTag drops that
                // tag rather than failing the measurement.
                List<Tag> tags = new ArrayList<Tag>();
                for (Tag tag : measurement.getTags()) {
                    Tag newTag = data.createTag(tag.getName(), user);
                    if (newTag != null)
                        tags.add(newTag);
                }

                // The category is not taken from the file; it is recomputed from systolic and
                // diastolic with the standard that getBPStandard returns for this context.
                long categoryId = CategoryFlyweight.getInstance().getBPStandard(context).getCategory(measurement.getSystolic(), measurement.getDiastolic()).getId();
                data.createMeasurement(measurement.getSystolic(),
                        measurement.getDiastolic(),
                        measurement.getPulse(),
                        measurement.getDate(),
                        measurement.getWeight(),
                        measurement.getDescription(),
                        tags, categoryId, user);
            }
        }
    }

    /**
     * Path of the default user's legacy XML file, directly in the files directory.
     */
    private static File getMyHeartFile(Context context) {
        return new File(context.getFilesDir().getAbsolutePath() + "/MyHeart.xml");
    }

    /**
     * Uses the same lookup as the restore dialog, so the two agree on whether any file exists.
     */
    public static boolean isLegacyDataAvailable(Context context) {
        return getLegacyDataMap(context).size() > 0;
    }

    /**
     * Shows a toast when no legacy file exists. Otherwise it lists one entry per user and, when
     * one is picked, starts RestoreBackupCommand on that file and closes the dialog.
     */
    public static void showRestoreOldDataDialog(Context context) {
        final Map<String, File> legacyDataMap = getLegacyDataMap(context);
        if (legacyDataMap.size() == 0)                                  //if there are no valid backup files
            Toast.makeText(context, context.getText(R.string.alert_no_available_files), Toast.LENGTH_LONG).show();
        else {                                                          //there are valid backup files
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // HashMap order is unspecified, so list order can change between calls; this array is
            // the one that 'which' indexes into.
            final String[] usersList = legacyDataMap.keySet().toArray(new String[0]);
            // -1 starts the list with no item checked.
            builder.setSingleChoiceItems(usersList, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    final String user = usersList[which];
                    final File file = legacyDataMap.get(user);

                    new RestoreBackupCommand(context, file, null).execute();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.Cancel, null);
            builder.show();
        }
    }

    /**
     * @return dictionary in format: key = user name, value = data file
     */
    private static Map<String /*user*/, File> getLegacyDataMap(Context context) {
        // The default file is keyed by the localized default user name. A users subfolder with
        // that same name replaces it, because put overwrites the earlier entry.
        Map<String, File> fileMap = new HashMap<String, File>();
        // Add default backup file
        File myHeartFile = getMyHeartFile(context);
        if (myHeartFile.exists()) {
            String defaultFilename = context.getString(R.string.defaultUserName);
            fileMap.put(defaultFilename, myHeartFile);

        }

        // Add backup files for each user containing backup file
        String[] oldUsersList = getOldUsersList(context);
        if (oldUsersList != null) {
            for (String user : oldUsersList) {
                File userFile = getFileForUser(user, context);
                if (userFile.exists())
                    fileMap.put(user, userFile);

            }
        }

        return fileMap;
    }
}
