/*
 * Holds the values of one measurement entry together with the date and time fields that display
 * it. When built with repeating true, it starts a java.util.Timer that runs a ListDelegate around
 * a RefreshTimer of this watcher on the timer's own background thread. updateDate and updateTime
 * write formatted text into the fields once they are assigned.
 */
package app.filter3;

import android.app.Activity;
import android.widget.TextView;

import app.di.component.UserDataController;
import app.scheduling.ListDelegate;
import app.timer.RefreshTimer;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class TimeWatcher
{
    public final UserDataController repository;
    public final Activity activity;
    public TextView dateField;
    public String description;
    public final boolean repeating;
    public TextView timeField;
    public RefreshTimer timerTask;
    public Integer systolic;
    public Integer diastolic;
    public Integer pulse;
    public Integer oxygen;
    public Float weight;
    public Calendar calendar;
    public List tags;
    
    public TimeWatcher(final Activity activity, final boolean repeating, final Calendar calendar, final UserDataController repository) {
        // tags starts as an immutable empty list, so getItems does not return null until something
        // replaces it. Adding to this default throws UnsupportedOperationException.
        this.tags = Collections.emptyList();
        this.activity = activity;
        this.repeating = repeating;
        this.calendar = calendar;
        this.repository = repository;
        if (repeating) {
            this.timerTask = new RefreshTimer(this);
            final Timer timer = (Timer)this.timerTask.timer;
            // Any timer the task already holds is cancelled and cleared before a new one is
            // attached, so one task never drives two timers.
            if (timer != null) {
                timer.cancel();
                this.timerTask.timer = null;
            }
            final Timer timer2 = new Timer();
            this.timerTask.timer = timer2;
            // refresh immediately, then every 10 seconds
            timer2.schedule(new ListDelegate(this.timerTask), 0L, 10000L);
        }
    }
    
    public List getItems() {
        return this.tags;
    }
    
    public final void updateDate(final long n) {
        // With no dateField assigned the call does nothing; updateTime behaves the same way
        // without a timeField.
        if (this.dateField == null) {
            return;
        }
        final Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(n);
        this.dateField.setText((CharSequence)android.text.format.DateFormat.getDateFormat(this.activity).format(instance.getTime()));
    }
    
    public final void updateTime(final long n) {
        if (this.timeField == null) {
            return;
        }
        final Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(n);
        this.timeField.setText((CharSequence)android.text.format.DateFormat.getTimeFormat(this.activity).format(instance.getTime()));
    }
}
