/*
 * Fills a detail screen for one measurement. Each register method casts a given view and stores
 * it. setupView then loads the measurement by id from the Data singleton and writes its raw
 * readings, date and time, weight, derived pulse pressure and mean arterial pressure, and category
 * name and color. Every register call must happen before setupView, because setupView uses each
 * stored view, including both section layouts that it shows or hides.
 */
package com.ralbelix.myheart.mediators;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.types.Measurement;
import com.ralbelix.myheart.helpers.BPMath;
import com.ralbelix.myheart.statistics.Category;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;

public class ItemInfoMediator {
    private static final String TAG = ItemInfoMediator.class.getName();

    private TextView systolicTV;
    private TextView diastolicTV;
    private TextView pulseTV;
    private TextView dateTV;
    private TextView timeTV;
    private TextView categoryTV;
    private TextView descriptionTV;
    private ViewGroup descriptionLayout;
    private ViewGroup tagsLayout;
    private TextView tagsTV;
    private TextView mapTV;
    private TextView pulsePressureTV;
    private TextView weightTV;

    public void registerDescription(View description) {
        this.descriptionTV = (TextView) description;
    }

    public void registerDate(View date) {
        this.dateTV = (TextView) date;
    }

    public void registerWeight(View weight) {
        this.weightTV = (TextView) weight;
    }

    public void registerTime(View time) {
        this.timeTV = (TextView) time;
    }

    public void registerSystolic(View systolic) {
        this.systolicTV = (TextView) systolic;
    }

    public void registerDiastolic(View diastolic) {
        this.diastolicTV = (TextView) diastolic;
    }

    public void registerPulse(View pulse) {
        this.pulseTV = (TextView) pulse;
    }

    public void registerTags(View tags) {
        this.tagsTV = (TextView) tags;
    }

    public void registerPulsePressure(View pulsePressure) {
        this.pulsePressureTV = (TextView) pulsePressure;
    }

    public void registerMap(View map) {
        this.mapTV = (TextView) map;
    }

    /**
     * item is the id passed to Data.getMeasurement. Fields are written in a fixed order, and
     * optional sections are collapsed when they are empty.
     */
    public void setupView(Context context, long item) {
        Log.d(TAG, "Setup item view: " + item);

        final Data data = Data.getInstance();
        final Measurement dataUnit = data.getMeasurement(item);

        final String description = dataUnit.getDescription();
        // TextUtils.isEmpty is true for both null and "". In that case the whole description
        // section is hidden and descriptionTV keeps its previous text.
        if(TextUtils.isEmpty(description)) {
            this.descriptionLayout.setVisibility(View.GONE);
        } else {
            this.descriptionLayout.setVisibility(View.VISIBLE);
            descriptionTV.setText(description);
        }

        // Joins tag names, each followed by "; ", skipping null entries. Tags named rest and
        // morning give "rest; morning; ". A null or empty tag list, or one holding only nulls,
        // yields "" and hides the tags section.
        StringBuilder builder = new StringBuilder();
        if (dataUnit.getTags() != null) {
            for (Tag tag : dataUnit.getTags()) {
                if (tag != null)
                    builder.append(tag.getName()+"; ");
            }
        }
        final String tags = builder.toString();
        if(TextUtils.isEmpty(tags)) {
            this.tagsLayout.setVisibility(View.GONE);
        } else {
            this.tagsLayout.setVisibility(View.VISIBLE);
            tagsTV.setText(tags);
        }

        //add date
        DateFormat dateFormater = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // A single Calendar converts the stored epoch milliseconds into a Date, which is used for
        // both the date text and the time text.
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dataUnit.getDate());
        dateTV.setText(dateFormater.format(cal.getTime()));
        //add time
        dateFormater = DateFormat.getTimeInstance(DateFormat.SHORT);
        // The trailing ", " is part of the time text itself, in the locale's short time format.
        timeTV.setText(dateFormater.format(cal.getTime())+", ");

        systolicTV.setText(Integer.valueOf(dataUnit.getSystolic()).toString());
        diastolicTV.setText(Integer.valueOf(dataUnit.getDiastolic()).toString());
        pulseTV.setText(Integer.valueOf(dataUnit.getPulse()).toString());

        // A weight of exactly 0 is treated as not recorded and shown as "-".
        if(dataUnit.getWeight() != 0)
            weightTV.setText(Float.valueOf(dataUnit.getWeight()).toString());
        else weightTV.setText("-");

        // Pulse pressure and mean arterial pressure are both computed from the measurement by
        // BPMath, not stored in it.
        pulsePressureTV.setText(Integer.valueOf(BPMath.computePulsePressure(dataUnit)).toString());
        float map = BPMath.computeMAP(dataUnit);
        // Uses the default locale's number format, capped at two fraction digits. For example,
        // 93.3333 becomes "93.33" in an English locale.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        mapTV.setText(numberFormat.format(map));

        //categories
        final Category category = dataUnit.getBpClass();
        // The category obtained from the measurement supplies both the label and its text color.
        categoryTV.setText(category.getName());
        categoryTV.setTextColor(category.getColor());
    }

    public void registerCategoryView(View category) {
        this.categoryTV = (TextView) category;
    }

    public void registerDescriptionLayout(View descriptionLayout) {
        this.descriptionLayout = (ViewGroup) descriptionLayout;
    }

    public void registerTagsLayout(View tagsLayout) {
        this.tagsLayout = (ViewGroup) tagsLayout;
    }
}
