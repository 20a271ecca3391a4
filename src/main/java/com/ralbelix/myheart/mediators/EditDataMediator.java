/*
 * Reuses the entry screen to edit one stored Measurement. setupView(Measurement) loads its time,
 * readings, tags, description and weight into the widgets. updateData writes the widget values
 * back into the same object, recomputes its blood pressure category and saves it through
 * Data.updateMeasurement. A registered weight view shows the weight and is refreshed through the
 * onWeightChanged hook whenever changeWeight accepts a value.
 */
package com.ralbelix.myheart.mediators;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralbelix.extras.ui.tags.CheckableTag;
import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.data.types.Measurement;
import com.ralbelix.myheart.statistics.Category;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditDataMediator extends DataMediator {

    private TextView weightView;
    private Measurement measurement;

    public EditDataMediator(Activity activity, boolean isTimerNeeded, Calendar cal, Measurement measurement) {
        super(activity, isTimerNeeded, cal);
        this.measurement = measurement;
    }

    /**
     * The saved date comes from getDate, meaning the Calendar passed to the constructor, changed
     * by any picker.
     */
    public void updateData() {
        measurement.setSystolic(getSystolic());
        measurement.setDiastolic(getDiastolic());
        measurement.setPulse(getPulse());
        measurement.setDate(getDate());
        measurement.setDescription(getDescription());
        List<Tag> tags = new ArrayList<>();
        for (CheckableTag ct : getTags()) {
            if (ct.isChecked())
                tags.add(ct);
        }
        measurement.setTags(tags);
        // Recomputed so that edited readings move the measurement to the right class; the object
        // and its id are both stored.
        Category bpClass = CategoryFlyweight.getInstance().getBPStandard(activity).getCategory(getSystolic(), getDiastolic());
        measurement.setBpClass(bpClass);
        measurement.setCategoryId(bpClass.getId());
        measurement.setWeight(getWeight());
        Data.getInstance().updateMeasurement(measurement);
    }

    /**
     * This overloads the inherited setupView rather than replacing it, so the scroller listeners
     * are only attached if that method is also called.
     */
    public void setupView(Measurement dataUnit) {
        long time = dataUnit.getDate();
        int systolic = dataUnit.getSystolic();
        int diastolic = dataUnit.getDiastolic();
        int pulse = dataUnit.getPulse();
        // The views show the measurement's own time, while saving uses the constructor's Calendar.
        updateDateView(time);
        updateTimeView(time);
        systolicScroller.setValue(systolic);
        diastolicScroller.setValue(diastolic);
        pulseScroller.setValue(pulse);
        List<CheckableTag> tags = new ArrayList<>();
        // The measurement's own tags come first and are checked.
        if (dataUnit.getTags() != null)
            for (Tag t : dataUnit.getTags())
                tags.add(new CheckableTag(t, true));
        // The remaining tags are added unchecked, using contains to skip those already added.
        for (Tag t : data.getAllTags())
            if (!tags.contains(t))
                tags.add(new CheckableTag(t));
        tagsView.setTags(tags);
        descriptionView.setText(dataUnit.getDescription());
        this.setWeight(dataUnit.getWeight());
        // weightView must be registered before this call, as it is used without a null check.
        weightView.setText(Float.valueOf(dataUnit.getWeight()).toString());
    }

    @Override
    protected void onWeightChanged() {
        super.onWeightChanged();
        // Shows the value that changeWeight has just stored, read through getWeight.
        weightView.setText(Float.valueOf(getWeight()).toString());
    }

    public void registerWeightView(View weight) {
        weightView = (TextView) weight;
    }

}
