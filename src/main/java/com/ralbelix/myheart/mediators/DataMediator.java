/*
 * Drives the measurement entry screen: views are handed in through the register methods, setupView
 * fills them from the last stored measurement or from 120/80/60 defaults, and addData saves a new
 * Measurement read from the widgets. currentTime is the entry's timestamp. When a timer is
 * requested, a MyTimer keeps refreshing the date and time views and resets currentTime to now,
 * until a picked date or time stops it. systolicValue, diastolicValue, pulseValue and weight form
 * the screen state, which is kept across recreation through saveState and restoreState. Everything
 * except the date and time views must be registered before setupView, since those calls have no
 * null checks.
 */
package com.ralbelix.myheart.mediators;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ralbelix.extras.ui.scroller.NumberScroller;
import com.ralbelix.extras.ui.scroller.OnNumberChangedListener;
import com.ralbelix.extras.ui.tags.CheckableTag;
import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.extras.ui.tags.TagsView;
import com.ralbelix.extras.utils.BigToast;
import com.ralbelix.extras.utils.MyTimer;
import com.ralbelix.extras.utils.RatingLocker;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.data.types.Measurement;
import com.ralbelix.myheart.helpers.UnitManager;
import com.ralbelix.myheart.statistics.BPStandard;
import com.ralbelix.myheart.statistics.Category;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataMediator {
    /**
     * Bundle keys shared by saveState and restoreState.
     */
    private static final String PULSE = "PULSE";
    private static final String DIASTOLIC = "DIASTOLIC";
    private static final String SYSTOLIC = "SYSTOLIC";
    private static final String WEIGHT = "WEIGHT";
    /**
     * Passed to timer.start both in the constructor and in startTimer.
     */
    private static final int INTERVAL = 200;
    protected TagsView tagsView;
    protected Activity activity;
    protected NumberScroller systolicScroller;
    protected NumberScroller diastolicScroller;
    protected NumberScroller pulseScroller;
    /**
     * Read by the pickers' dismiss listeners to decide whether to restart the timer; both pickers
     * clear it before they show.
     */
    protected boolean isTimerRequired;
    protected TextView descriptionView;
    protected Data data;
    /**
     * Guards startTimer and stopTimer, because timer is only created when this is true.
     */
    private boolean isTimer;
    /**
     * Timestamp of the entry, returned by getDate; the pickers change its fields in place and each
     * timer tick replaces it.
     */
    private Calendar currentTime;
    private MyTimer timer;
    private TextView dateView;
    private TextView timeView;
    /**
     * Boxed so that null means not yet set; refreshCategoryColor and saveState test for it.
     */
    private Integer systolicValue;
    private Integer diastolicValue;
    private Integer pulseValue;
    private TextView categoryColor;
    /**
     * Category last computed, used to skip redrawing the label when the id has not changed.
     */
    private Category lastCategory;
    /**
     * Fetched lazily on the first category refresh and then reused.
     */
    private BPStandard bpStandard;
    /**
     * 0 when no stored measurement has a positive weight.
     */
    private float weight;

    public DataMediator(Activity activity, boolean isTimerNeeded) {
        this(activity, isTimerNeeded, Calendar.getInstance());
    }

    public DataMediator(Activity activity, boolean isTimerNeeded, Calendar time) {
        this.activity = activity;
        this.isTimer = isTimerNeeded;
        this.currentTime = time;
        this.data = Data.getInstance();
        if (isTimerNeeded) {
            timer = new MyTimer() {
                @Override
                protected void timerListener() {
                    // The views are refreshed before currentTime is reset, so each tick shows the
                    // instant taken on the previous tick.
                    updateDateView(getDate());
                    updateTimeView(getDate());
                    currentTime = Calendar.getInstance();
                }
            };
            // Starts straight away, so a new entry follows the clock from the moment the screen
            // opens.
            timer.start(0, INTERVAL);
        }
    }

    public void registerDescriptionView(View descriptionView) {
        this.descriptionView = (TextView) descriptionView;
    }

    public void registerDateView(View dateView) {
        this.dateView = (TextView) dateView;
    }

    public void registerTimeView(View timeView) {
        this.timeView = (TextView) timeView;
    }

    public void registerSystolicScroller(View systolicScroller) {
        this.systolicScroller = (NumberScroller) systolicScroller;
    }

    public void registerDiastolicScroller(View diastolicScroller) {
        this.diastolicScroller = (NumberScroller) diastolicScroller;
    }

    public void registerPulseScroller(View pulseScroller) {
        this.pulseScroller = (NumberScroller) pulseScroller;
    }

    public void registerTagsView(View tagsView) {
        this.tagsView = (TagsView) tagsView;
    }

    public void changeTime() {
        callTimePicker();
    }

    /**
     * Formats with the locale's MEDIUM time style; an unregistered time view is simply skipped.
     */
    protected void updateTimeView(long time) {
        if (timeView != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
            timeView.setText(timeFormat.format(cal.getTime()));
        }
    }

    /**
     * Same as updateTimeView, but with the MEDIUM date style.
     */
    protected void updateDateView(long time) {
        if (dateView != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
            dateView.setText(dateFormat.format(cal.getTime()));
        }
    }

    private void callTimePicker() {

        // The picker opens on the entry's current hour and minute, in 12- or 24-hour form
        // according to the device setting.
        int hourOfDay = currentTime.get(Calendar.HOUR_OF_DAY);
        int minute = currentTime.get(Calendar.MINUTE);
        boolean is24HourFormat = android.text.format.DateFormat.is24HourFormat(activity);
        // Opening the picker does not stop the clock, so a cancelled dialog leaves it as it was,
        // while a chosen time keeps the clock frozen.
        isTimerRequired = false;
        TimePickerDialog timePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // The timer is stopped first so its next tick cannot overwrite the chosen time
                // with now.
                stopTimer();
                // Only the hour and minute change; the date and seconds of currentTime stay as
                // they were.
                currentTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                currentTime.set(Calendar.MINUTE, minute);
                updateTimeView(getDate());
                isTimerRequired = false;
            }
        }, hourOfDay, minute, is24HourFormat);
        // Dismiss fires after both a chosen time and a cancel, so this is the one place where a
        // restart is decided.
        timePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isTimerRequired)
                    startTimer();
            }
        });
        timePicker.show();
    }

    /**
     * Restarts only when a timer exists, so a screen built without one never touches the null
     * timer.
     */
    protected void startTimer() {
        if (isTimer)
            timer.start(0, INTERVAL);
    }

    protected void stopTimer() {
        if (isTimer)
            timer.stop();
    }


    public void changeDate() {
        callDatePicker();
    }

    public void setupView() {
        // Fills the values before the listeners are attached, so setting the scrollers does not go
        // through these callbacks.
        setViewValues();
        systolicScroller.setNumberChangedListener(new OnNumberChangedListener() {

            @Override
            public void OnNumberChanged(float number) {
                // The cast drops the fraction, so 120.7 becomes 120.
                systolicValue = (int) number;
                // Not forced, so the label is only redrawn when the category actually changes.
                refreshCategoryColor(false);
            }
        });
        diastolicScroller.setNumberChangedListener(new OnNumberChangedListener() {

            @Override
            public void OnNumberChanged(float number) {
                diastolicValue = (int) number;
                refreshCategoryColor(false);
            }
        });
    }

    public void setViewValues() {
        List<Measurement> measurements = data.getAllMeasurements();
        if (measurements != null && measurements.size() > 0) {
            int size = measurements.size();
            // The last element of the list supplies the pressure and pulse values.
            Measurement lastItem = measurements.get(size - 1);
            float lastWeight = 0;
            // Walks backwards to the nearest entry with a positive weight; with weights [70, 0, 0]
            // it checks index 2, then 1, then 0 and stops at 70.
            for (int i = size - 1; i >= 0; i--) {
                lastWeight = measurements.get(i).getWeight();
                if (lastWeight > 0)
                    break;
            }
            systolicValue = lastItem.getSystolic();
            diastolicValue = lastItem.getDiastolic();
            pulseValue = lastItem.getPulse();
            weight = lastWeight;
        } else {
            // Defaults used when nothing has been stored yet.
            systolicValue = 120;
            diastolicValue = 80;
            pulseValue = 60;
            weight = 0;
        }
        // Forced so the label is drawn even when lastCategory already holds the same category.
        refreshCategoryColor(true);
        systolicScroller.setValue(systolicValue);
        diastolicScroller.setValue(diastolicValue);
        pulseScroller.setValue(pulseValue);
        setScrollersSensitivity();
        updateDateView(getDate());
        updateTimeView(getDate());
        // Null when data has no tag list.
        List<CheckableTag> checkableTags = getCheckableTags();
        tagsView.setTags(checkableTags);
        // Each fresh entry starts with an empty description.
        descriptionView.setText("");
    }

    public void refreshCategory() {
        refreshCategoryColor(true);
    }

    protected void refreshCategoryColor(boolean forceRefresh) {
        // Nothing happens until both readings are set; after restoreState they are never null.
        if (systolicValue != null && diastolicValue != null) {
            if (bpStandard == null)
                bpStandard = CategoryFlyweight.getInstance().getBPStandard(activity);
            Category category = bpStandard.getCategory(systolicValue, diastolicValue);
            // Redraws when forced, on the first call, or when the category id differs from the
            // last one; a scroller move that keeps the same id leaves the label untouched.
            if (forceRefresh ||
                    (lastCategory != null && category.getId() != lastCategory.getId()) ||
                    (lastCategory == null)) {
                int color = category.getColor();
                // The cast relies on the background being a GradientDrawable, which
                // registerCategoryColorView sets from R.drawable.rounded_corners; categoryColor
                // must be registered first.
                GradientDrawable background = (GradientDrawable) categoryColor.getBackground();
                background.setColor(color);
                categoryColor.setText(category.getName());
            }
            // Updated even when nothing was redrawn, so the next comparison uses the latest
            // category.
            lastCategory = category;
        }
    }

    /**
     * Returns null when data has no tag list; otherwise each Tag is wrapped in a new CheckableTag.
     */
    private List<CheckableTag> getCheckableTags() {
        List<Tag> tags = data.getAllTags();
        List<CheckableTag> checkableTags;
        if (tags == null) {
            checkableTags = null;
        } else {
            checkableTags = new ArrayList<>();
            for (Tag tag : tags) {
                checkableTags.add(new CheckableTag(tag));
            }
        }
        return checkableTags;
    }

    public void setScrollersSensitivity() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Falls back to 20 when the preference has never been stored.
        int sensitivity = preferences.getInt("scrollers_sensitivity", 20);
        try {
            systolicScroller.setSensitivity(sensitivity);
            diastolicScroller.setSensitivity(sensitivity);
            pulseScroller.setSensitivity(sensitivity);
        } catch (Exception e) {
            Log.e(this.toString(), "Wrong sensitivity values set in scroller!");
        }
    }

    private void callDatePicker() {
        int year = currentTime.get(Calendar.YEAR);
        // The month is zero-based in Calendar, the same as DatePickerDialog expects, so no
        // conversion is needed.
        int month = currentTime.get(Calendar.MONTH);
        int day = currentTime.get(Calendar.DAY_OF_MONTH);
        // Opening the picker does not stop the clock, so a cancelled dialog leaves it as it was.
        isTimerRequired = false;
        DatePickerDialog datePicker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Stopped before the date is written so a tick cannot replace it with today.
                stopTimer();
                // Only the year, month and day change; the time of day in currentTime is kept.
                currentTime.set(Calendar.YEAR, year);
                currentTime.set(Calendar.MONTH, monthOfYear);
                currentTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateView(getDate());
                isTimerRequired = false;
            }
        }, year, month, day);
        datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isTimerRequired)
                    startTimer();
            }
        });
        datePicker.show();
    }

    /**
     * Saves first, then clears the description and tags for the next entry and restarts the clock,
     * so a time picked for this entry does not carry over.
     */
    public void addData() {
        create();
        descriptionView.setText("");
        tagsView.clearTags();
        startTimer();
        Toast toast = BigToast.makeText(activity, R.string.message_saved, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        RatingLocker.checkRating(activity, activity.getString(R.string.url_play), 1000);
    }

    protected Measurement create() {

        // Every value is read from the widgets at this moment, not from the saved fields; only the
        // weight comes from the field.
        long date = getDate();
        String description = getDescription();
        int systolic = getSystolic();
        int diastolic = getDiastolic();
        int pulse = getPulse();
        List<CheckableTag> checkableTags = getTags();
        List<Tag> tags = new ArrayList<>();
        // Only the checked tags are stored with the measurement.
        for (CheckableTag t : checkableTags)
            if (t.isChecked())
                tags.add(t);
        // The category id is recomputed from the scroller values with the same BP standard used
        // for the label.
        return data.createMeasurement(systolic, diastolic, pulse, date, getWeight(), description, tags,
                CategoryFlyweight.getInstance().getBPStandard(activity).getCategory(systolic, diastolic).getId(),
                data.getCurrentUser());
    }

    /**
     * The weight accessors give subclasses access to the private field.
     */
    protected float getWeight() {
        return weight;
    }

    protected void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * The getters below read the live widgets, so they reflect the user's latest input.
     */
    protected List<CheckableTag> getTags() {
        return tagsView.getTags();
    }

    protected int getPulse() {
        return pulseScroller.getValue();
    }

    protected int getDiastolic() {
        return diastolicScroller.getValue();
    }

    protected int getSystolic() {
        return systolicScroller.getValue();
    }

    protected String getDescription() {
        return descriptionView.getText().toString();
    }

    protected long getDate() {
        return currentTime.getTimeInMillis();
    }

    /**
     * The readings are written only when all three are set, while the weight is always written.
     */
    public void saveState(Bundle outState) {
        if (systolicValue != null && diastolicValue != null && pulseValue != null) {
            outState.putInt(SYSTOLIC, systolicValue);
            outState.putInt(DIASTOLIC, diastolicValue);
            outState.putInt(PULSE, pulseValue);
        }
        outState.putFloat(WEIGHT, weight);
    }

    public void updateTags(List<CheckableTag> tags) {
        // A null list is turned into an empty one, so tagsView is never given null here.
        if (tags == null)
            tags = new ArrayList<>();
        tagsView.setTags(tags);
    }

    public void changeWeight() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent because it becomes the dialog's content.
        final View view = inflater.inflate(R.layout.weight_picker, null);
        builder.setView(view);
        final TextView value = (TextView) view.findViewById(R.id.weight_value);
        // Float's text form, so a weight of 0 shows as "0.0" and 72.5 as "72.5".
        value.setText(Float.valueOf(weight).toString());
        // A final copy so the anonymous unit callback can build the dialog.
        final AlertDialog.Builder finalBuilder = builder;
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty input leaves the weight unchanged.
                if (value.length() > 0) {
                    String text = value.getText().toString();
                    // Rejects input that is a lone separator: "." or "," alone is skipped, but "5"
                    // or "7.5" is parsed. A comma inside longer text is read as the decimal point.
                    if (!(text.contains(".") || text.contains(",")) || text.length() > 1) {
                        weight = Float.valueOf(text.replace(',', '.'));
                        // Hook that lets a subclass show the new weight.
                        onWeightChanged();
                    }
                }
            }
        });
        builder.setNegativeButton(R.string.Cancel, null);
        // The dialog is only shown after UnitManager reports the unit, which is written into the
        // weight_unit view first.
        UnitManager.getUnit(activity, new UnitManager.Callback() {
            @Override
            public void onUnitPicked(String unit, int unitId) {
                TextView unitView = (TextView) view.findViewById(R.id.weight_unit);
                unitView.setText(unit);
                finalBuilder.create().show();
            }
        });
    }

    /**
     * Empty hook; EditDataMediator overrides it to refresh its weight view.
     */
    protected void onWeightChanged() {
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getInt returns 0 for a missing key, so if saveState skipped the readings they come
            // back as 0, not null.
            diastolicValue = savedInstanceState.getInt(DIASTOLIC);
            systolicValue = savedInstanceState.getInt(SYSTOLIC);
            pulseValue = savedInstanceState.getInt(PULSE);
            // Only the fields are restored; refreshScrollers pushes them to the widgets.
            weight = savedInstanceState.getFloat(WEIGHT, 0);
        }
    }

    public void refreshScrollers() {
        // The values are unboxed, so they must already be set by setViewValues or restoreState.
        systolicScroller.setValue(systolicValue);
        diastolicScroller.setValue(diastolicValue);
        pulseScroller.setValue(pulseValue);
    }

    public void registerCategoryColorView(View categoryColor) {
        this.categoryColor = (TextView) categoryColor;
        // Gives refreshCategoryColor the background drawable it casts and recolors.
        categoryColor.setBackgroundResource(R.drawable.rounded_corners);
    }
}
