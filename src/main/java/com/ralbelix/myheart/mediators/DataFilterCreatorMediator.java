/*
 * Collects one data-filter definition from a form of Android widgets and hands it to the shared
 * Data store through createFilter. The host first calls every register method, then setupView,
 * which wires the checkbox listeners, adds one checkbox per tag and per category, seeds the date
 * range and a whole-day time range, and sets each view's enabled look. Four Calendar fields hold
 * the chosen start and end dates and times. Listeners and picker dialogs keep start no later than
 * end while both bounds are on, and the last-days-count option and the two date bounds switch each
 * other off. accept then reads the form and the checked tags and categories.
 */
package com.ralbelix.myheart.mediators;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.extras.utils.Helper;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.types.Measurement;
import com.ralbelix.myheart.statistics.Category;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataFilterCreatorMediator {

    protected TextView mEndDateView;
    protected TextView mStartDateView;
    protected TextView mEndTimeView;
    protected TextView mStartTimeView;
    protected EditText mLastDaysCount;
    protected CheckBox mStartDateToggle;
    protected CheckBox mEndDateToggle;
    protected CheckBox mLastDaysCountToggle;
    protected CheckBox mStartTimeToggle;
    protected CheckBox mEndTimeToggle;
    protected EditText mNameView;
    protected View mAcceptButton;
    protected CheckBox mUntaggedToggle;
    protected CheckBox mCategoriesFilteringToggle;
    protected CheckBox mTagsFilteringToggle;
    protected ToggleButton mTagsAndOrToggle;
    protected LinearLayout mCategoriesLayout;
    protected LinearLayout mTagsLayout;

    /**
     * The two time calendars keep the same base day from initTime, and the time pickers change
     * only hour and minute. Comparing their millis therefore compares time of day.
     */
    protected Calendar mStartTime;
    protected Calendar mEndTime;
    protected Calendar mStartDate;
    protected Calendar mEndDate;

    protected Data mData;
    /**
     * Filled by fillTags and fillCategories with each item's checkbox; getTags and getCategories
     * return the keys whose box is checked.
     */
    protected Map<Tag, CheckBox> mTagsMap;
    protected Map<Category, CheckBox> mCategoriesMap;
    private Context context;

    protected FrameLayout mTagsLayoutFrame;
    protected FrameLayout mCategoriesLayoutFrame;

    /**
     * Every calendar starts at the current moment and both maps start empty. The widget fields
     * stay null until their register methods are called.
     */
    public DataFilterCreatorMediator(Context context) {
        this.context = context;
        mData = Data.getInstance();
        mStartTime = Calendar.getInstance();
        mEndTime = Calendar.getInstance();
        mStartDate = Calendar.getInstance();
        mEndDate = Calendar.getInstance();
        mTagsMap = new HashMap<>();
        mCategoriesMap = new HashMap<>();
    }

    /**
     * Needs all widgets registered and setupView already run. All four dates and times are passed
     * as millis whatever the toggles say; the matching toggle flags tell createFilter which bounds
     * apply.
     */
    public void accept() {
        List<Tag> tags = getTags();
        List<Category> categories = getCategories();

        String name = mNameView.getText().toString();
        long dateStart = mStartDate.getTimeInMillis();
        long dateEnd = mEndDate.getTimeInMillis();
        long timeStart = mStartTime.getTimeInMillis();
        long timeEnd = mEndTime.getTimeInMillis();
        String dc = mLastDaysCount.getText().toString();
        // Strips leading zeros but keeps the last character, so "007" becomes "7" and "000"
        // becomes "0".
        while (dc.startsWith("0") && dc.length() > 1) {
            dc = dc.subSequence(1, dc.length()).toString();
        }
        // Empty text gives 0. Text that Integer.valueOf cannot parse, or that is beyond int range,
        // throws NumberFormatException.
        int daysCount = TextUtils.isEmpty(dc) ? 0 : Integer.valueOf(dc);
        boolean dateStartToggle = mStartDateToggle.isChecked();
        boolean dateEndToggle = mEndDateToggle.isChecked();
        boolean LDCToggle = mLastDaysCountToggle.isChecked();
        boolean timeStartToggle = mStartTimeToggle.isChecked();
        boolean timeEndToggle = mEndTimeToggle.isChecked();
        boolean categoriesFilteringToggle = mCategoriesFilteringToggle.isChecked();
        boolean tagsFilteringToggle = mTagsFilteringToggle.isChecked();
        boolean untaggedToggle = mUntaggedToggle.isChecked();
        // A checked and/or button is passed as isTagsAnd = true.
        boolean isTagsAnd = mTagsAndOrToggle.isChecked();


        mData.createFilter(
                name,
                dateStart, dateEnd,
                dateStartToggle, dateEndToggle,
                timeStart, timeEnd,
                timeStartToggle, timeEndToggle,
                daysCount,
                LDCToggle,
                tags,
                categories,
                tagsFilteringToggle,
                categoriesFilteringToggle,
                untaggedToggle,
                isTagsAnd);
    }

    /**
     * The result follows HashMap iteration order, not the order in which tags were added. An empty
     * map gives an empty list.
     */
    protected List<Tag> getTags() {
        List<Tag> tags = new ArrayList<>();
        for (Tag tag : mTagsMap.keySet()) {
            CheckBox cb = mTagsMap.get(tag);
            if (cb.isChecked())
                tags.add(tag);
        }
        return tags;
    }

    protected List<Category> getCategories() {
        List<Category> categories = new ArrayList<>();
        for (Category category : mCategoriesMap.keySet()) {
            CheckBox cb = mCategoriesMap.get(category);
            if (cb.isChecked())
                categories.add(category);
        }
        return categories;
    }

    /**
     * Listeners are attached before the views are filled and initialised. setupViewsStates runs
     * last so that each view's enabled look matches its toggle's current state.
     */
    public void setupView() {
        setupListeners();

        List<Measurement> measurements = mData.getAllMeasurements();
        List<Tag> allTags = mData.getAllTags();
        List<Category> allCategories = mData.getAllCategories();

        fillTags(allTags);
        fillCategories(allCategories);
        initDate(measurements);
        initTime();
        setupViewsStates();
    }

    /**
     * With measurements, the range runs from the date of the first one in the list up to now. With
     * an empty list, start and end are both now.
     */
    protected void initDate(List<Measurement> measurements) {
        long thisDay = System.currentTimeMillis();

        if (measurements.size() > 0) {
            long earliestDay = measurements.get(0).getDate();
            mStartDate.setTimeInMillis(earliestDay);
            mEndDate.setTimeInMillis(thisDay);
        } else {
            mStartDate.setTimeInMillis(thisDay);
            mEndDate.setTimeInMillis(thisDay);
        }
    }

    /**
     * toggleView disables and dims each bounded view. The tag and category layouts are also hidden
     * (GONE) while their filtering toggle is off.
     */
    protected void setupViewsStates() {
        updateTimeTV(mStartTimeView, mStartTime.getTimeInMillis());
        updateTimeTV(mEndTimeView, mEndTime.getTimeInMillis());
        updateDateTV(mStartDateView, mStartDate.getTimeInMillis());
        updateDateTV(mEndDateView, mEndDate.getTimeInMillis());

        toggleView(mEndDateView, mEndDateToggle.isChecked());
        toggleView(mStartDateView, mStartDateToggle.isChecked());
        toggleView(mStartTimeView, mStartTimeToggle.isChecked());
        toggleView(mEndTimeView, mEndTimeToggle.isChecked());
        toggleView(mLastDaysCount, mLastDaysCountToggle.isChecked());
        toggleView(mTagsLayout, mTagsFilteringToggle.isChecked());
        toggleView(mCategoriesLayout, mCategoriesFilteringToggle.isChecked());

        mCategoriesLayout.setVisibility(mCategoriesFilteringToggle.isChecked() ? View.VISIBLE : View.GONE);
        mTagsLayout.setVisibility(mTagsFilteringToggle.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * When end time is switched on while start time is on, and end is earlier, end is moved up to
     * start. Start time does the mirror and moves start down to end. Checking last-days-count
     * unchecks both date toggles, which in turn fires their listeners and disables the date views.
     * Checking either date toggle unchecks last-days-count. The date listeners compare full
     * millis, unlike the day-only check in changeDate.
     */
    protected void setupListeners() {
        mEndTimeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleView(mEndTimeView, mEndTimeToggle.isChecked());
                if (isChecked && mStartTimeToggle.isChecked())
                    if (mEndTime.getTimeInMillis() < mStartTime.getTimeInMillis()) {
                        mEndTime.setTimeInMillis(mStartTime.getTimeInMillis());
                        updateTimeTV(mEndTimeView, mEndTime.getTimeInMillis());
                    }
            }
        });
        mStartTimeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleView(mStartTimeView, mStartTimeToggle.isChecked());
                if (isChecked && mEndTimeToggle.isChecked())
                    if (mStartTime.getTimeInMillis() > mEndTime.getTimeInMillis()) {
                        mStartTime.setTimeInMillis(mEndTime.getTimeInMillis());
                        updateTimeTV(mStartTimeView, mStartTime.getTimeInMillis());
                    }
            }
        });
        mLastDaysCountToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleView(mLastDaysCount, mLastDaysCountToggle.isChecked());
                if (isChecked) {
                    mStartDateToggle.setChecked(false);
                    mEndDateToggle.setChecked(false);
                }
            }
        });
        mEndDateToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleView(mEndDateView, mEndDateToggle.isChecked());
                if (isChecked)
                    mLastDaysCountToggle.setChecked(false);
                if (mStartDateToggle.isChecked() && mEndDateToggle.isChecked())
                    if (mStartDate.getTimeInMillis() > mEndDate.getTimeInMillis()) {
                        mEndDate.setTimeInMillis(mStartDate.getTimeInMillis());
                        updateDateTV(mEndDateView, mEndDate.getTimeInMillis());
                    }
            }
        });
        mStartDateToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleView(mStartDateView, mStartDateToggle.isChecked());
                if (isChecked)
                    mLastDaysCountToggle.setChecked(false);
                if (mStartDateToggle.isChecked() && mEndDateToggle.isChecked())
                    if (mStartDate.getTimeInMillis() > mEndDate.getTimeInMillis()) {
                        mStartDate.setTimeInMillis(mEndDate.getTimeInMillis());
                        updateDateTV(mStartDateView, mStartDate.getTimeInMillis());
                    }
            }
        });

        mTagsFilteringToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleView(mTagsLayout, isChecked);
                mTagsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        mCategoriesFilteringToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleView(mCategoriesLayout, isChecked);
                mCategoriesLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Disabled views are drawn at half opacity so the user can see which bounds are off.
     */
    public void toggleView(View view, boolean isEnabled) {
        view.setEnabled(isEnabled);
        float alpha = isEnabled ? 1 : 0.5f;
        Helper.setAlpha(view, alpha);
    }

    /**
     * Each row is inflated with attachToRoot false and then added explicitly, so it gets the
     * parent's layout params. The checkbox found in it is mapped to its tag.
     */
    protected void fillTags(List<Tag> tags) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (Tag tag : tags) {
            View view = layoutInflater.inflate(R.layout.list_item_checkbox, mTagsLayout, false);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.list_item_checkBox);
            checkBox.setText(tag.getName());
            mTagsLayout.addView(view);
            mTagsMap.put(tag, checkBox);
        }
    }

    protected void fillCategories(List<Category> categories) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (Category category : categories) {
            View view = layoutInflater.inflate(R.layout.list_item_checkbox, mCategoriesLayout, false);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.list_item_checkBox);
            checkBox.setText(category.getName());
            mCategoriesLayout.addView(view);
            mCategoriesMap.put(category, checkBox);
        }
    }

    /**
     * Starting from epoch 0, setting hour and minute to 0 gives local midnight of that day. Adding
     * one day and then taking away one minute turns the end into 23:59 of that same day, so the
     * default span is 00:00 to 23:59.
     */
    protected void initTime() {
        mStartTime.setTimeInMillis(0);
        mEndTime.setTimeInMillis(0);
        mStartTime.set(Calendar.HOUR_OF_DAY, 0);
        mStartTime.set(Calendar.MINUTE, 0);
        mEndTime.set(Calendar.HOUR_OF_DAY, 0);
        mEndTime.set(Calendar.MINUTE, 0);
        mEndTime.add(Calendar.DATE, 1);
        mEndTime.add(Calendar.MINUTE, -1);
    }

    /**
     * The dialog opens on the current start time. If the end bound is on and the picked time is
     * later than the end, the old value is restored and the view is left unchanged. For example,
     * with end 08:00, picking 09:30 is discarded.
     */
    public void changeStartTime() {
        int hour = mStartTime.get(Calendar.HOUR_OF_DAY);
        int minute = mStartTime.get(Calendar.MINUTE);
        boolean is24hourFormat = DateFormat.is24HourFormat(context);

        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int _hour, int _minute) {
                long startTimeCopy = mStartTime.getTimeInMillis();
                mStartTime.set(Calendar.HOUR_OF_DAY, _hour);
                mStartTime.set(Calendar.MINUTE, _minute);
                if (mEndTimeToggle.isChecked() && mStartTime.getTimeInMillis() > mEndTime.getTimeInMillis())
                    mStartTime.setTimeInMillis(startTimeCopy);
                else
                    updateTimeTV(mStartTimeView, mStartTime.getTimeInMillis());
            }
        }, hour, minute, is24hourFormat);
        mTimePicker.show();
    }

    /**
     * Mirror of changeStartTime: a picked end earlier than an enabled start time reverts to the
     * previous end.
     */
    public void changeEndTime() {

        int hour = mEndTime.get(Calendar.HOUR_OF_DAY);
        int minute = mEndTime.get(Calendar.MINUTE);
        boolean is24hourFormat = DateFormat.is24HourFormat(context);

        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int _hour, int _minute) {
                long endTimeCopy = mEndTime.getTimeInMillis();
                mEndTime.set(Calendar.HOUR_OF_DAY, _hour);
                mEndTime.set(Calendar.MINUTE, _minute);
                if (mStartTimeToggle.isChecked() && mEndTime.getTimeInMillis() < mStartTime.getTimeInMillis())
                    mEndTime.setTimeInMillis(endTimeCopy);
                else
                    updateTimeTV(mEndTimeView, mEndTime.getTimeInMillis());
            }
        }, hour, minute, is24hourFormat);
        mTimePicker.show();

    }

    /**
     * Formats with the device's time format.
     */
    protected void updateTimeTV(TextView tv, long time) {
        java.text.DateFormat dateFormat = DateFormat.getTimeFormat(context);
        tv.setText(dateFormat.format(time));
    }

    /**
     * Formats with the device's date format.
     */
    protected void updateDateTV(TextView tv, long date) {
        java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
        tv.setText(dateFormat.format(date));
    }

    public void changeStartDate() {
        changeDate(mStartDate, mStartDateView);
    }

    public void changeEndDate() {
        changeDate(mEndDate, mEndDateView);
    }

    /**
     * time is either mStartDate or mEndDate, and the check always reads both fields after the
     * change. When the result is rejected, the previous millis are restored. DatePicker months are
     * zero-based like Calendar.MONTH, so they are copied straight across.
     */
    private void changeDate(final Calendar time, final TextView dateView) {
        int year = time.get(Calendar.YEAR);
        int month = time.get(Calendar.MONTH);
        int day = time.get(Calendar.DATE);
        DatePickerDialog startDatePicker =
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        long dateCopy = time.getTimeInMillis();
                        time.set(Calendar.YEAR, year);
                        time.set(Calendar.MONTH, month);
                        time.set(Calendar.DATE, day);
                        // This compares calendar days, not full timestamps, so a start and end on
                        // the same day are accepted whatever time-of-day each date keeps.
                        if (mStartDateToggle.isChecked() && mEndDateToggle.isChecked() && dayKey(mStartDate) > dayKey(mEndDate))
                            time.setTimeInMillis(dateCopy);
                        else
                            updateDateTV(dateView, time.getTimeInMillis());
                    }
                }, year, month, day);
        startDatePicker.show();

    }

    /**
     * MONTH lies in 0–11 and DATE in 1–31, so both fit below 100 and integer order matches
     * calendar order. For example, month index 2, day 15 gives year×10000 + 215.
     */
    private static int dayKey(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DATE);
    }

    /**
     * Each register method casts the given view to its field type; a view of another type throws
     * ClassCastException. All of them must run before setupView or accept.
     */
    public void registerTagsLayout(View tagsView) {
        mTagsLayout = (LinearLayout) tagsView;
    }

    public void registerCategoriesLayout(View categoriesView) {
        mCategoriesLayout = (LinearLayout) categoriesView;
    }

    public void registerEndDateView(View viewById) {
        mEndDateView = (TextView) viewById;
    }

    public void registerEndTimeView(View viewById) {
        mEndTimeView = (TextView) viewById;
    }

    public void registerStartDateView(View viewById) {
        mStartDateView = (TextView) viewById;
    }

    public void registerStartTimeView(View viewById) {
        mStartTimeView = (TextView) viewById;
    }

    public void registerLastDaysCount(View viewById) {
        mLastDaysCount = (EditText) viewById;
    }

    public void registerStartDateToggle(View viewById) {
        mStartDateToggle = (CheckBox) viewById;
    }

    public void registerEndDateToggle(View viewById) {
        mEndDateToggle = (CheckBox) viewById;
    }

    public void registerLastDaysCountToggle(View viewById) {
        mLastDaysCountToggle = (CheckBox) viewById;
    }

    public void registerStartTimeToggle(View viewById) {
        mStartTimeToggle = (CheckBox) viewById;
    }

    public void registerEndTimeToggle(View viewById) {
        mEndTimeToggle = (CheckBox) viewById;
    }

    public void registerName(View viewById) {
        mNameView = (EditText) viewById;
    }

    public void registerAcceptButton(View viewById) {
        mAcceptButton = viewById;
    }

    public void registerUntaggedToggle(View viewById) {
        mUntaggedToggle = (CheckBox) viewById;
    }

    public void registerCategoriesFilteringToggle(View viewById) {
        mCategoriesFilteringToggle = (CheckBox) viewById;
    }

    public void registerTagsFilteringToggle(View viewById) {
        mTagsFilteringToggle = (CheckBox) viewById;
    }

    /**
     * This one needs a ToggleButton, not a CheckBox.
     */
    public void registerTagsAndOrToggle(View viewById) {
        mTagsAndOrToggle = (ToggleButton) viewById;
    }
}
