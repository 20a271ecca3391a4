/*
 * Selects the measurements that satisfy a list of saved filters and folds several filters into
 * one. getFilteredData tests each measurement against each filter with isMeasurementAccepted and
 * combines the answers with AND or OR. isMeasurementAccepted applies time-of-day, date, rolling
 * day-count, category and tag rules, each only when its toggle is on. The two prepare helpers turn
 * date and time bounds into instants tied to the measurement's own day or time of day.
 * mergeFilters copies the first filter, then narrows the bounds and unions the tags and categories
 * of the rest.
 */
package com.ralbelix.myheart.data;

import android.util.Log;

import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.data.types.DataFilter;
import com.ralbelix.myheart.data.types.Measurement;
import com.ralbelix.myheart.statistics.Category;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilteringUtil {


    private static final String TAG = FilteringUtil.class.getName();

    /**
     * Returns null both when measurements is null and when nothing passes, never an empty list. An
     * empty filter list leaves isValid false, so every measurement is dropped. With isAnd set, a
     * measurement must pass every filter; without it, one passing filter is enough. For example,
     * if filter A passes and filter B fails, the measurement is rejected under AND and kept under
     * OR.
     */
    public static List<Measurement> getFilteredData(List<Measurement> measurements, List<DataFilter> filters2apply,
                                                    boolean isAnd) {

        Log.d(TAG, "Measurements: " + (measurements != null) + " filters:" + (filters2apply != null));
        if (measurements == null) return null;

        List<Measurement> filteredMeasurements = new ArrayList<Measurement>();


        for (Measurement measurement : measurements) {

            boolean isValid = false;

            for (DataFilter filter : filters2apply) {

                boolean passed = isMeasurementAccepted(measurement, filter);

                if (isAnd) {
                    if (passed) {
                        isValid = true;
                    } else {
                        isValid = false;
                        break;
                    }
                } else {
                    if (passed) {
                        isValid = true;
                        break;
                    }
                }
            }

            if (isValid) {
                filteredMeasurements.add(measurement);
            }

        }

        if (filteredMeasurements.size() == 0) {
            filteredMeasurements = null;
        }

        return filteredMeasurements;
    }

    /**
     * Rules run in a fixed order and the first failing rule rejects; a filter with every toggle
     * off accepts everything.
     */
    private static boolean isMeasurementAccepted(Measurement measurement, DataFilter filter) {

        // The bound is the measurement's own day at the filter's hour and minute, with seconds
        // kept from the measurement, so only time of day counts. A reading at 07:45 fails a start
        // of 08:00 on any date, while one at 08:00:30 passes.
        Calendar filterCal = prepareTimeCalendar(measurement, filter.getTimeStart());
        long date = measurement.getDate();

        if (filter.isTimeStartToggle() && date < filterCal.getTimeInMillis()) {
            return false;
        }

        filterCal = prepareTimeCalendar(measurement, filter.getTimeEnd());

        if (filter.isTimeEndToggle() && date > filterCal.getTimeInMillis()) {
            return false;
        }

        // Here the bound is the filter's day at the measurement's time of day, so only the
        // calendar day is compared. A reading at 23:00 on the end day equals its bound and passes.
        filterCal = prepareDateCalendar(measurement, filter.getDateStart());

        if (filter.isDateStartToggle() && date < filterCal.getTimeInMillis()) {
            return false;
        }

        filterCal = prepareDateCalendar(measurement, filter.getDateEnd());

        if (filter.isDateEndToggle() && date > filterCal.getTimeInMillis()) {
            return false;
        }

        // This is a rolling window ending now, not a count of calendar days: 7 means 7 *
        // 86,400,000 = 604,800,000 ms back. The long literals keep the product in long arithmetic.
        if (filter.isLastDaysCountToggle() &&
                date < System.currentTimeMillis() - (filter.getLastDaysCount() * 24 * 60l * 60l * 1000l)
                ) {
            return false;
        }

        List<Category> categories = filter.getCategories();
        // A null list skips this rule, while an enabled but empty list rejects everything.
        // Categories match by id, and null entries are ignored.
        if (filter.isCategoriesFilteringToggle() && categories != null) {
            boolean isInCategory = false;
            for (Category category : categories) {
                if (category != null) {
                    if (measurement.getCategoryId() == category.getId()) {
                        isInCategory = true;
                        break;
                    }
                }
            }
            if (!isInCategory) {
                return false;
            }
        }

        if (filter.isTagsFilteringToggle()) { // FIXME please optimize me!
            List<Tag> measurementTags = measurement.getTags();

            // An untagged measurement passes only when the untagged toggle is on, and then it
            // passes whatever tags the filter lists.
            if (measurementTags.size() == 0 && !filter.isUntaggedToggle()) {
                return false;
            }

            // A null tag list lets any tagged measurement through; an empty list leaves passed
            // false and rejects it.
            if (measurementTags.size() > 0 && filter.getTags() != null) {

                boolean isTagsFilterAnd = filter.isTagsAndFilter();
                boolean passed = false;
                // OR mode needs one listed tag on the measurement and AND mode needs all of them;
                // contains matches through Tag.equals.
                for (Tag tag : filter.getTags()) {
                    boolean contains = measurementTags.contains(tag);

                    if (!isTagsFilterAnd) {
                        if (contains) {
                            passed = true;
                        }
                    } else {
                        if (contains) {
                            passed = true;
                        } else {
                            passed = false;
                            break;
                        }
                    }
                }
                if (!passed) {
                    return false;
                }
            }
        }
        return true;
    }

    private static Calendar prepareDateCalendar(Measurement measurement, long time) {
        // take the date from the filter and keep the measurement's time of day
        Calendar filterCal = Calendar.getInstance();
        filterCal.setTimeInMillis(time);

        int year = filterCal.get(Calendar.YEAR);
        int month = filterCal.get(Calendar.MONTH);
        int dom = filterCal.get(Calendar.DAY_OF_MONTH);

        // Seconds and milliseconds also come from the measurement, so a reading on the bound day
        // compares as equal.
        filterCal.setTimeInMillis(measurement.getDate());
        filterCal.set(Calendar.YEAR, year);
        filterCal.set(Calendar.MONTH, month);
        filterCal.set(Calendar.DAY_OF_MONTH, dom);
        return filterCal;
    }

    private static Calendar prepareTimeCalendar(Measurement measurement, long time) {
        // take the time of day from the filter and keep the measurement's date
        Calendar filterCal = Calendar.getInstance();
        filterCal.setTimeInMillis(time);

        int hour = filterCal.get(Calendar.HOUR_OF_DAY);
        int minute = filterCal.get(Calendar.MINUTE);

        // Seconds and milliseconds stay from the measurement, so a reading within the bound minute
        // counts as inside: 17:00:45 against an end of 17:00 is not later.
        filterCal.setTimeInMillis(measurement.getDate());
        filterCal.set(Calendar.HOUR_OF_DAY, hour);
        filterCal.set(Calendar.MINUTE, minute);
        return filterCal;
    }

    /**
     * Returns null for an empty list. Start bounds become the latest enabled value, end bounds the
     * earliest and the day count the smallest, while tags and categories become the union. Toggles
     * are only ever switched on, and the tag AND/OR mode comes from the first filter alone.
     */
    public static DataFilter mergeFilters(List<DataFilter> filters2apply) {
        DataFilter mergedFilter = null;
        for (DataFilter filter : filters2apply) {
            if (mergedFilter == null) {
                // The first filter's tags and categories are added after construction, into
                // new lists, like those of later filters.
                mergedFilter = new DataFilter(
                        -1,
                        -1,
                        filter.getDateStart(),
                        filter.getDateEnd(),
                        filter.isDateStartToggle(),
                        filter.isDateEndToggle(),
                        filter.getTimeStart(),
                        filter.getTimeEnd(),
                        filter.isTimeStartToggle(),
                        filter.isTimeEndToggle(),
                        filter.getLastDaysCount(),
                        filter.isLastDaysCountToggle(),
                        filter.isTagsFilteringToggle(),
                        filter.isCategoriesFilteringToggle(),
                        filter.isUntaggedToggle(),
                        filter.isTagsAndFilter(),
                        "merged"
                );
                mergedFilter.setTags(new ArrayList<Tag>());
                mergedFilter.setCategories(new ArrayList<Category>());
                mergeTags(mergedFilter, filter);
                mergeCategories(mergedFilter, filter);

            } else {

                mergeDayTime(mergedFilter, filter);
                mergePeriod(mergedFilter, filter);
                mergeTags(mergedFilter, filter);
                mergeCategories(mergedFilter, filter);
            }

        }

        return mergedFilter;
    }

    /**
     * Adds this filter's categories without duplicates, compared by equals; filters with the
     * category toggle off add nothing.
     */
    private static void mergeCategories(DataFilter mergedFilter, DataFilter filter) {
        if (filter.isCategoriesFilteringToggle()) {
            mergedFilter.setCategoriesFilteringToggle(true);

            List<Category> categories = mergedFilter.getCategories();
            for (Category category : filter.getCategories()) {
                if (!categories.contains(category)) {
                    categories.add(category);
                }
            }
        }
    }

    /**
     * Untagged is switched on if any tag-filtering filter allows untagged readings, and it is
     * never switched off again.
     */
    private static void mergeTags(DataFilter mergedFilter, DataFilter filter) {
        if (filter.isTagsFilteringToggle()) {
            mergedFilter.setTagsFilteringToggle(true);
            if (filter.isUntaggedToggle()) {
                mergedFilter.setUntaggedToggle(true);
            }
            List<Tag> tags = mergedFilter.getTags();
            for (Tag tag : filter.getTags()) {
                if (!tags.contains(tag)) {
                    tags.add(tag);
                }
            }
        }
    }

    /**
     * The start takes the later value, so starts of 10 and 20 merge to 20, and the day count takes
     * the smaller, so 30 and 7 merge to 7.
     */
    private static void mergePeriod(DataFilter mergedFilter, DataFilter filter) {
        if (filter.isDateStartToggle()) {
            if (!mergedFilter.isDateStartToggle() || filter.getDateStart() > mergedFilter.getDateStart()) {
                mergedFilter.setDateStart(filter.getDateStart());
            }
            mergedFilter.setDateStartToggle(true);
        }

        if (filter.isDateEndToggle()) {
            // A narrower end only replaces the current one; a merged end that was never enabled
            // takes this filter's value.
            if (!mergedFilter.isDateEndToggle() || filter.getDateEnd() < mergedFilter.getDateEnd()) {
                mergedFilter.setDateEnd(filter.getDateEnd());
            }
            mergedFilter.setDateEndToggle(true);
        }

        if (filter.isLastDaysCountToggle()) {
            if (!mergedFilter.isLastDaysCountToggle() || filter.getLastDaysCount() < mergedFilter.getLastDaysCount()) {
                mergedFilter.setLastDaysCount(filter.getLastDaysCount());
            }
            mergedFilter.setLastDaysCountToggle(true);
        }
    }

    /**
     * Uses the same rule as mergePeriod: the later start and the earlier end win, and a merged
     * bound that was off takes this filter's value.
     */
    private static void mergeDayTime(DataFilter mergedFilter, DataFilter filter) {
        if (filter.isTimeStartToggle()) {
            if (!mergedFilter.isTimeStartToggle() || filter.getTimeStart() > mergedFilter.getTimeStart()) {
                mergedFilter.setTimeStart(filter.getTimeStart());
            }
            mergedFilter.setTimeStartToggle(true);
        }
        if (filter.isTimeEndToggle()) {
            if (!mergedFilter.isTimeEndToggle() || filter.getTimeEnd() < mergedFilter.getTimeEnd()) {
                mergedFilter.setTimeEnd(filter.getTimeEnd());
            }
            mergedFilter.setTimeEndToggle(true);
        }
    }
}
