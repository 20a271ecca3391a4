package app.filter3;

import app.di.component.UserDataController;
import app.measurement.Measurement;

import java.util.Calendar;
import java.util.List;

/**
 * Watcher prefilled from an existing measurement; it never starts the refresh timer.
 */
public final class SavedTimeWatcher extends TimeWatcher
{
    public final Measurement settings;
    
    public SavedTimeWatcher(final k.h_2 activity, final Calendar calendar, final Measurement settings, final List items, final UserDataController userDataController) {
        super(activity, false, calendar, userDataController);
        this.settings = settings;
        // Field names do not match the values: systolic goes to startMinute, diastolic to
        // startHour, and so on.
        this.startMinute = settings.systolic;
        this.startHour = settings.diastolic;
        this.endHour = settings.pulse;
        this.weight = settings.weight;
        this.endMinute = settings.oxygenSaturation;
        this.items = items;
        this.label = settings.label;
    }
    
    @Override
    public final List getItems() {
        return this.items;
    }
}
