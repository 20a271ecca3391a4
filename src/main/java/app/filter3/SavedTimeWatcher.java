/*
 * A TimeWatcher for a measurement that is already saved. It passes false, so no refresh timer
 * starts, copies the measurement's readings and description into the inherited fields, and uses
 * the given list as its tags.
 */
package app.filter3;

import androidx.appcompat.app.AppCompatActivity;

import app.di.component.UserDataController;
import app.measurement.Measurement;

import java.util.Calendar;
import java.util.List;

public final class SavedTimeWatcher extends TimeWatcher
{
    public final Measurement settings;
    
    public SavedTimeWatcher(final AppCompatActivity activity, final Calendar calendar, final Measurement settings, final List items, final UserDataController userDataController) {
        super(activity, false, calendar, userDataController);
        this.settings = settings;
        this.systolic = settings.systolic;
        this.diastolic = settings.diastolic;
        this.pulse = settings.pulse;
        this.weight = settings.weight;
        this.oxygen = settings.oxygenSaturation;
        // items replaces the empty default list, so getItems returns it as given.
        this.tags = items;
        this.description = settings.description;
    }
    
    @Override
    public final List getItems() {
        return this.tags;
    }
}
