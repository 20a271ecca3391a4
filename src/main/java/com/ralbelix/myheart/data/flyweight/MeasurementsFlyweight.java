/*
 * Keeps an in-memory list of blood-pressure measurement rows, read through a ContentResolver, and
 * applies every create, update and delete both to the provider and to that list. loadMeasurements
 * turns each row into a Measurement with cursorToMeasurement. It classifies the row with the
 * BPStandard from CategoryFlyweight and attaches its tags through TagsFlyweight. TagsFlyweight
 * looks tags up in its own in-memory list, so any tag not loaded there comes back as a null entry.
 * A filtered list that callers set hides the full list in getMeasurements until the next load
 * clears it.
 */
package com.ralbelix.myheart.data.flyweight;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ralbelix.extras.core.data.User;
import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.data.db.SQLiteDaoRecords;
import com.ralbelix.myheart.data.db.SQLiteDaoTags_Records;
import com.ralbelix.myheart.data.types.Measurement;
import com.ralbelix.myheart.statistics.BPStandard;
import com.ralbelix.myheart.statistics.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Single shared instance, reached only through getInstance.
 */
public class MeasurementsFlyweight {
    /**
     * Full list for the loaded user, sorted by Measurement's natural ordering after each load and
     * each create.
     */
    private List<Measurement> measurements;
    /**
     * When non-null, getMeasurements returns this list instead of the full one; null means no
     * filter is active.
     */
    private List<Measurement> filteredData;

    /**
     * The holder idiom builds the instance the first time Loader is touched, because class
     * initialisation runs once.
     */
    public static MeasurementsFlyweight getInstance() {
        return MeasurementsFlyweight.Loader.INSTANCE;
    }

    private MeasurementsFlyweight() {
        measurements = new ArrayList<>();
    }

    private static class Loader {
        static MeasurementsFlyweight INSTANCE = new MeasurementsFlyweight();
    }

    /**
     * Queries the rows of the given user, or every user's rows when user is null. It builds them
     * into a fresh list and swaps that list in only at the end.
     */
    public void loadMeasurements(Context context, User user) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(
                SQLiteDaoRecords.CONTENT_URI,
                SQLiteDaoRecords.ALL_COLUMNS,
                user == null ? null : "user_id = " + user.getId()
                , null, null);
        // This local hides the field, so the old list stays in place until the assignment below.
        List<Measurement> measurements = new ArrayList<>();

        // The standard and the tags singleton are fetched only when there is at least one row.
        if (cursor.moveToFirst()) {
            BPStandard bpStandard = CategoryFlyweight.getInstance().getBPStandard(
                    context);
            TagsFlyweight tagsFlyweight =
                    TagsFlyweight.getInstance();
            do {
                Measurement measurement = cursorToMeasurement(cursor, bpStandard);
                // Runs one extra provider query per measurement to read its tag links.
                List<Tag> tagsFor = tagsFlyweight.getTagsFor(context, measurement);
                measurement.setTags(tagsFor);
                measurements.add(measurement);
            } while (cursor.moveToNext());

        }
        cursor.close();
        // Drops any filter, since an old filtered list would still hold the replaced objects.
        filteredData = null;

        Collections.sort(measurements);
        this.measurements = measurements;
    }

    /**
     * Reads the cursor's current row by column name. The category comes from the pressures through
     * bpStandard, not from the stored category_id column. For example, systolic 120 and diastolic
     * 80 get whatever Category the standard gives for that pair, and that category's id is passed
     * as categoryId. Tags are left null for the caller to set.
     */
    public static Measurement cursorToMeasurement(Cursor cursor, BPStandard bpStandard) {
        int idColumnIndex = cursor.getColumnIndex("_id");
        int diastolic = cursor.getInt(
                cursor.getColumnIndex(
                        "diastolic"));
        int systolic = cursor.getInt(
                cursor.getColumnIndex(
                        "systolic"));

        Category category = bpStandard.getCategory(systolic, diastolic);

        Measurement measurement = new Measurement(cursor.getLong(idColumnIndex),
                cursor.getLong(cursor.getColumnIndex(
                        "user_id")),
                category.getId(),
                systolic,
                diastolic,
                cursor.getInt(
                        cursor.getColumnIndex(
                                "pulse")),
                cursor.getFloat(
                        cursor.getColumnIndex(
                                "weight")),
                cursor.getLong(
                        cursor.getColumnIndex(
                                "hour")),
                cursor.getString(
                        cursor.getColumnIndex(
                                "description")),
                category,
                null
        );

        return measurement;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers change the state held here.
     */
    public List<Measurement> getMeasurements() {
        return filteredData == null ? measurements : filteredData;
    }

    /**
     * First removes tag links for each measurement currently held in memory. It then deletes the
     * user's measurement rows and empties the full list.
     */
    public void deleteAllForUser(
            Context context, User user) {
        ContentResolver contentResolver = context.getContentResolver();

        for (Measurement measurement : measurements)
            deleteTagsForMeasurement(
                    contentResolver,
                    measurement);

        contentResolver.delete(
                SQLiteDaoRecords.CONTENT_URI,
                "user_id = " + user.getId(),
                null);

        measurements.clear();
    }

    /**
     * Returns the number of link rows deleted; both callers ignore it.
     */
    private int deleteTagsForMeasurement(ContentResolver contentResolver,
                                         Measurement measurement) {
        return contentResolver.delete(SQLiteDaoTags_Records.CONTENT_URI,
                "measurement_id = " + measurement.getId(), null);
    }

    /**
     * Inserts the row and takes the new id from the last path segment of the returned URI. It then
     * writes one link row per tag, adds the measurement and re-sorts the list. tags and user must
     * be non-null.
     */
    public Measurement createMeasurement(Context context,
                                         int systolic,
                                         int diastolic,
                                         int pulse,
                                         long date,
                                         float weight,
                                         String description,
                                         List<Tag> tags,
                                         long categoryId,
                                         User user) {

        ContentResolver contentResolver = context.getContentResolver();

        ContentValues values = getContentValues(categoryId, description, diastolic, date,
                pulse, systolic, user.getId(), weight);

        Uri inserted = contentResolver.insert(
                SQLiteDaoRecords.CONTENT_URI,
                values);

        // The category is looked up by the caller's categoryId, unlike cursorToMeasurement, which
        // derives it from the pressures.
        Category category = CategoryFlyweight.getInstance().getBPStandard(context).getCategory(categoryId);
        Measurement measurement = new Measurement(
                Long.valueOf(inserted.getLastPathSegment()),
                user.getId(), categoryId, systolic, diastolic, pulse, weight, date, description,
                category, tags);

        // Link rows are written only after the Measurement exists, because each one needs its new
        // id.
        for (Tag tag : tags)
            contentResolver.insert(SQLiteDaoTags_Records.CONTENT_URI,
                    getContentValuesForTags2Masurements(measurement, tag));

        measurements.add(measurement);
        Collections.sort(measurements);
        return measurement;
    }

    /**
     * Maps each field to its column; the date value is stored in the "hour" column.
     */
    private ContentValues getContentValues(long categoryId, String description,
                                           int diastolic, long date, int pulse,
                                           int systolic, long userId,
                                           float weight) {
        ContentValues values = new ContentValues();
        values.put("category_id", categoryId);
        values.put("description", description);
        values.put("diastolic", diastolic);
        values.put("hour", date);
        values.put("pulse", pulse);
        values.put("systolic", systolic);
        values.put("user_id", userId);
        values.put("weight", weight);
        return values;
    }

    /**
     * Builds one row for the measurement-to-tag link table.
     */
    private ContentValues getContentValuesForTags2Masurements(Measurement measurement, Tag tag) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("measurement_id", measurement.getId());
        contentValues.put("tag_id", tag.getId());
        return contentValues;
    }

    /**
     * Removes the object from the full list and from any active filter, then deletes its tag links
     * and finally its own row.
     */
    public void deleteMeasurement(Context context,
                                  Measurement measurement) {
        measurements.remove(measurement);
        if (filteredData != null)
            filteredData.remove(measurement);
        ContentResolver contentResolver = context.getContentResolver();
        deleteTagsForMeasurement(contentResolver, measurement);
        // Appending the id to the content URI addresses the single row, so no selection is needed.
        contentResolver.delete(Uri.parse(SQLiteDaoRecords.CONTENT_URI + "/" + measurement.getId()),
                null, null);
    }

    /**
     * Linear search of the full list, ignoring any filter; returns null when no id matches.
     */
    public Measurement getMeasurement(long id) {
        for (Measurement measurement : measurements)
            if (measurement.getId() == id)
                return measurement;
        return null;
    }

    /**
     * Rewrites every column of the row. Tag links are replaced only when the tag list is non-null,
     * so null tags leave the stored links unchanged.
     */
    public void updateMeasurement(Context context, Measurement measurement) {
        ContentValues values = getContentValues(measurement);
        context.getContentResolver().update(
                Uri.parse(SQLiteDaoRecords.CONTENT_URI + "/" + measurement.getId()),
                values, null, null);
        if (measurement.getTags() != null) {
            // Replace all tag links of this measurement with the current tags
            context.getContentResolver().delete(SQLiteDaoTags_Records.CONTENT_URI,
                    "measurement_id = " + measurement.getId(), null);
            for (Tag tag : measurement.getTags())
                context.getContentResolver().insert(SQLiteDaoTags_Records.CONTENT_URI,
                        getContentValuesForTags2Masurements(measurement, tag));
        }
    }

    /**
     * Reads the column values from an existing Measurement.
     */
    private ContentValues getContentValues(Measurement measurement) {
        return getContentValues(
                measurement.getCategoryId(),
                measurement.getDescription(),
                measurement.getDiastolic(),
                measurement.getDate(),
                measurement.getPulse(),
                measurement.getSystolic(),
                measurement.getUserId(),
                measurement.getWeight());
    }

    /**
     * Changes only the in-memory tag lists and writes nothing to the provider. Every held
     * measurement must have a non-null tag list.
     */
    public void removeTag(Tag tag) {
        for (Measurement measurement : measurements) {
            measurement.getTags().remove(tag);
        }
    }

    /**
     * The full list, whether or not a filter is set.
     */
    public List<Measurement> getOriginalMeasurements() {
        return measurements;
    }

    /**
     * The list is kept by reference; passing null turns the filter off.
     */
    public void setFilteredData(List<Measurement> filteredData) {
        this.filteredData = filteredData;
    }

    /**
     * Recomputes each held measurement's category from its pressures with the current standard.
     * Only memory is updated; nothing is written to the provider.
     */
    public void invalidateBpCategories(Context context) {
        BPStandard bpStandard = CategoryFlyweight.getInstance().getBPStandard(context);
        for (Measurement measurement : measurements)
            measurement.setBpClass(bpStandard
                    .getCategory(measurement.getSystolic(), measurement.getDiastolic()));
    }
}
