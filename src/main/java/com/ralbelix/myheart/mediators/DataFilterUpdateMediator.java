/*
 * Loads an existing DataFilter into the filter editor inherited from DataFilterCreatorMediator,
 * then writes the edited values back into that same object and saves it. setupView builds the tag
 * and category checkboxes, wires the listeners, copies every toggle, date, time, count and name
 * from the filter into the widgets, and then checks the filter's own tags and categories. accept
 * reads each widget back into the filter and hands the changed object to mData.updateFilter. The
 * filter passed to the constructor is changed in place, not copied.
 */
package com.ralbelix.myheart.mediators;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.data.types.DataFilter;
import com.ralbelix.myheart.statistics.Category;

import java.util.List;

public class DataFilterUpdateMediator extends DataFilterCreatorMediator {

    /**
     * The filter being edited; accept writes into it directly.
     */
    private DataFilter filter;

    public DataFilterUpdateMediator(Context context, DataFilter filter) {
        super(context);
        this.filter = filter;
    }

    @Override
    public void setupView() {
        List<Tag> tags = mData.getAllTags();
        List<Category> categories = mData.getAllCategories();
        // fillTags must run before the tag loop below, because that loop expects mTagsMap to hold
        // a checkbox for each of the filter's tags.
        fillTags(tags);
        fillCategories(categories);
        setupListeners();
        mEndDateToggle.setChecked(filter.isDateEndToggle());
        mStartDateToggle.setChecked(filter.isDateStartToggle());
        mLastDaysCountToggle.setChecked(filter.isLastDaysCountToggle());
        mEndTimeToggle.setChecked(filter.isTimeEndToggle());
        mStartTimeToggle.setChecked(filter.isTimeStartToggle());
        mTagsFilteringToggle.setChecked(filter.isTagsFilteringToggle());
        mCategoriesFilteringToggle.setChecked(filter.isCategoriesFilteringToggle());
        mUntaggedToggle.setChecked(filter.isUntaggedToggle());
        mTagsAndOrToggle.setChecked(filter.isTagsAndFilter());
        mStartDate.setTimeInMillis(filter.getDateStart());
        mEndDate.setTimeInMillis(filter.getDateEnd());
        mStartTime.setTimeInMillis(filter.getTimeStart());
        mEndTime.setTimeInMillis(filter.getTimeEnd());
        // Shows the stored count as text, so 7 becomes "7"; accept parses it back.
        mLastDaysCount.setText(Integer.valueOf(filter.getLastDaysCount()).toString());
        mNameView.setText(filter.getName());
        if (filter.getTags() != null) {
            for (Tag tag : filter.getTags()) {
                mTagsMap.get(tag).setChecked(true);
            }
        }
        if (filter.getCategories() != null) {
            for (Category category : filter.getCategories()) {
                // A category with no checkbox, meaning it is not among getAllCategories, is
                // skipped rather than failing.
                CheckBox ctChb = mCategoriesMap.get(category);
                if (ctChb != null) {
                    ctChb.setChecked(true);
                }
            }
        }
        // Runs only after every toggle has been set from the filter, so it sees the restored
        // states.
        setupViewsStates();
    }

    @Override
    public void accept() {
        List<Category> categories = getCategories();
        List<Tag> tags = getTags();
        String name = mNameView.getText().toString();
        filter.setTags(tags);
        filter.setCategories(categories);
        filter.setName(name);
        filter.setDateEnd(mEndDate.getTimeInMillis());
        filter.setDateStart(mStartDate.getTimeInMillis());
        filter.setDateStartToggle(mStartDateToggle.isChecked());
        filter.setDateEndToggle(mEndDateToggle.isChecked());
        filter.setTimeStart(mStartTime.getTimeInMillis());
        filter.setTimeEnd(mEndTime.getTimeInMillis());
        filter.setTimeStartToggle(mStartTimeToggle.isChecked());
        filter.setTimeEndToggle(mEndTimeToggle.isChecked());
        String ldcString = mLastDaysCount.getText().toString();
        // An empty count field is stored as 0.
        if (TextUtils.isEmpty(ldcString)) {
            filter.setLastDaysCount(0);
        }
        else {
            // Text that is not a whole number makes Integer.valueOf throw NumberFormatException.
            filter.setLastDaysCount(Integer.valueOf(ldcString));
        }
        filter.setLastDaysCountToggle(mLastDaysCountToggle.isChecked());
        filter.setUntaggedToggle(mUntaggedToggle.isChecked());
        filter.setTagsFilteringToggle(mTagsFilteringToggle.isChecked());
        filter.setCategoriesFilteringToggle(mCategoriesFilteringToggle.isChecked());
        filter.setTagsAndFilter(mTagsAndOrToggle.isChecked());
        // Saved only after every field has been copied, so the stored filter matches the whole
        // form.
        mData.updateFilter(filter);
    }
}
