/*
 * Keeps the reminder form's state and moves it between the views, a Reminder and storage. In mode
 * 0 the source is a ReminderScheduler and saving calls schedule. In mode 1 the source is the
 * edited Reminder: load fills the form from it, and save writes it back through the controller's
 * reminder repository. Selected days live in selectedDays and are packed into a bit mask by
 * ordinal on save, the inverse of Reminder.getDays. nameView and dayViews must be set before load
 * or save run, while timeView may stay null.
 */
package app.reminder;

import app.tasks2.PendingWrite;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import app.measurement.query.UserRepositoryImpl;
import app.measurement.query.WriteTask;

import app.di.component.UserDataController;

import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;



import android.content.Context;
import android.widget.TextView;

import com.ralbelix.myheart.reminder.MyHeartReminderPickerActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * State of the reminder form; mode 0 creates a new reminder, mode 1 edits an existing one.
 */
public final class ReminderEditor {
    public final Context context;
    public final Calendar calendar;
    /**
     * Holder of the seven weekday labels that refreshLabels and highlightDays update.
     */
    public PendingWrite dayViews;
    public TextView nameView;
    public int mode;
    public ReminderPickerActivity owner;
    /**
     * Holds a ReminderScheduler in mode 0 and the edited Reminder in mode 1; getScheduler and save
     * cast it by mode.
     */
    public Object source;
    public TextView timeView;
    /**
     * Maps Weekday to Boolean, with keys iterating in enum order, Sunday first; the constructor
     * puts all seven as true, so a new reminder starts with every day selected.
     */
    public final TreeMap selectedDays = new TreeMap();

    public ReminderEditor(Context context) {
        this.context = context;
        for (Weekday day : Weekday.values()) {
            this.selectedDays.put(day, true);
        }
        this.calendar = Calendar.getInstance();
    }

    public ReminderEditor(ReminderPickerActivity owner, Context context, ReminderScheduler scheduler) {
        this(context);
        this.mode = 0;
        this.owner = owner;
        this.source = scheduler;
    }

    public ReminderEditor(ReminderPickerActivity owner, Context context, Reminder reminder) {
        this(context);
        this.mode = 1;
        this.owner = owner;
        this.source = reminder;
        this.calendar.setTimeInMillis(reminder.reminderTime);
    }

    /**
     * Dims all seven labels to half alpha, then raises each listed day to full, so an empty list
     * leaves every label dimmed and duplicates change nothing.
     */
    public static void highlightDays(PendingWrite holder, List days) {
        ((TextView) holder.mondayView).setAlpha(0.5f);
        ((TextView) holder.saturdayView).setAlpha(0.5f);
        ((TextView) holder.sundayView).setAlpha(0.5f);
        ((TextView) holder.thursdayView).setAlpha(0.5f);
        ((TextView) holder.fridayView).setAlpha(0.5f);
        ((TextView) holder.tuesdayView).setAlpha(0.5f);
        ((TextView) holder.wednesdayView).setAlpha(0.5f);
        Iterator it = days.iterator();
        while (it.hasNext()) {
            switch ((Weekday) it.next()) {
                case MONDAY:
                    ((TextView) holder.mondayView).setAlpha(1.0f);
                    break;
                case TUESDAY:
                    ((TextView) holder.tuesdayView).setAlpha(1.0f);
                    break;
                case WEDNESDAY:
                    ((TextView) holder.wednesdayView).setAlpha(1.0f);
                    break;
                case THURSDAY:
                    ((TextView) holder.thursdayView).setAlpha(1.0f);
                    break;
                case FRIDAY:
                    ((TextView) holder.fridayView).setAlpha(1.0f);
                    break;
                case SATURDAY:
                    ((TextView) holder.saturdayView).setAlpha(1.0f);
                    break;
                case SUNDAY:
                    ((TextView) holder.sundayView).setAlpha(1.0f);
                    break;
            }
        }
    }

    /**
     * Mode 0 uses the scheduler passed in; other modes take the owner's presenter, which needs the
     * owner to be a MyHeartReminderPickerActivity or the cast throws ClassCastException.
     */
    public final ReminderScheduler getScheduler() {
        switch (this.mode) {
            case 0:
                return (ReminderScheduler) this.source;
            default:
                return ((MyHeartReminderPickerActivity) this.owner).presenter;
        }
    }

    /**
     * Both branches return the id of the presenter's current user, so the owner must be a
     * MyHeartReminderPickerActivity in either mode.
     */
    public final long getReminderId() {
        switch (this.mode) {
            case 0:
                return ((MyHeartReminderPickerActivity) this.owner).presenter.getCurrentUser().id;
            default:
                return ((MyHeartReminderPickerActivity) this.owner).presenter.getCurrentUser().id;
        }
    }

    public void save() {
        String title;
        ArrayList days;
        switch (this.mode) {
            case 1:
                title = this.nameView.getText().toString();
                days = new ArrayList();
                TreeMap treeMap = this.selectedDays;
                for (Weekday day : (Set<Weekday>) treeMap.keySet()) {
                    if ((Boolean) treeMap.get(day)) {
                        days.add(day);
                    }
                }
                long timeInMillis = this.calendar.getTimeInMillis();
                Reminder reminder = (Reminder) this.source;
                reminder.reminderTime = timeInMillis;
                reminder.title = title;
                // Days are packed by ordinal: MONDAY and FRIDAY (ordinals 1 and 5) give 2 | 32 =
                // 34, which Reminder.getDays turns back into the same two days.
                int daymask = 0;
                Iterator it = days.iterator();
                while (it.hasNext()) {
                    daymask |= 1 << ((Weekday) it.next()).ordinal();
                }
                reminder.daysMask = daymask;
                // In mode 1 the scheduler is the presenter, which must also be a
                // UserDataController for this cast to succeed.
                UserDataController controller = (UserDataController) getScheduler();
                controller.getClass();
                UserRepositoryImpl repository = controller.getReminders();
                repository.getClass();
                WriteTask write = new WriteTask(repository, reminder, 1);
                Single observable = Single.fromCallable(write);
                Scheduler worker = Schedulers.io();
                // The write runs on an IO thread and save returns at once; success is ignored and
                // a failure is only logged through Timber.
                Single result = observable.subscribeOn(worker).observeOn(worker);
                result.subscribe(value -> { }, error -> Timber.e((Throwable) error));
                return;
            default:
                saveFromForm();
                return;
        }
    }

    /**
     * Builds the same title, time and day mask as save does, then asks getScheduler() to schedule
     * a reminder for the current user's id with enabled set to true.
     */
    public final void saveFromForm() {
        String title = this.nameView.getText().toString();
        ArrayList days = new ArrayList();
        TreeMap treeMap = this.selectedDays;
        for (Weekday day : (Set<Weekday>) treeMap.keySet()) {
            if ((Boolean) treeMap.get(day)) {
                days.add(day);
            }
        }
        Calendar calendar = this.calendar;
        calendar.getTime().toString();
        ReminderScheduler scheduler = getScheduler();
        long id = getReminderId();
        long timeInMillis = calendar.getTimeInMillis();
        int daymask = 0;
        Iterator it = days.iterator();
        while (it.hasNext()) {
            daymask |= 1 << ((Weekday) it.next()).ordinal();
        }
        // The returned Single is subscribed on an IO thread; its result is dropped and errors are
        // only logged.
        Single observable = scheduler.schedule(id, timeInMillis, daymask, title, true);
        Scheduler worker = Schedulers.io();
        Single result = observable.subscribeOn(worker).observeOn(worker);
        result.subscribe(value -> { }, error -> Timber.e((Throwable) error));
    }

    /**
     * Fills the views from the editor's state; in mode 1 it first copies the reminder's time,
     * title and days in.
     */
    public void load(Context context) {
        switch (this.mode) {
            case 1:
                // refreshLabels highlights every day, so it must run before the highlightDays call
                // below, which then dims the days the reminder does not use.
                refreshLabels(context);
                Reminder reminder = (Reminder) this.source;
                this.calendar.setTimeInMillis(reminder.reminderTime);
                this.nameView.setText(reminder.title);
                // Start from no days so that only the reminder's own days are selected
                for (Weekday day : Weekday.values()) {
                    this.selectedDays.put(day, false);
                }
                ArrayList days = reminder.getDays();
                Iterator it = days.iterator();
                while (it.hasNext()) {
                    this.selectedDays.put((Weekday) it.next(), true);
                }
                highlightDays(this.dayViews, reminder.getDays());
                return;
            default:
                refreshLabels(context);
                return;
        }
    }

    /**
     * Shows the calendar's time in the device time format when timeView is set, writes short day
     * labels, and highlights all seven days; dayViews must not be null.
     */
    public final void refreshLabels(Context context) {
        long timeInMillis = this.calendar.getTimeInMillis();
        if (this.timeView != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeInMillis);
            DateFormat format = android.text.format.DateFormat.getTimeFormat(this.context);
            this.timeView.setText(format.format(cal.getTime()));
        }
        ((TextView) this.dayViews.mondayView).setText(Weekday.MONDAY.getShortName(context));
        ((TextView) this.dayViews.tuesdayView).setText(Weekday.TUESDAY.getShortName(context));
        ((TextView) this.dayViews.wednesdayView).setText(Weekday.WEDNESDAY.getShortName(context));
        ((TextView) this.dayViews.thursdayView).setText(Weekday.THURSDAY.getShortName(context));
        ((TextView) this.dayViews.fridayView).setText(Weekday.FRIDAY.getShortName(context));
        ((TextView) this.dayViews.saturdayView).setText(Weekday.SATURDAY.getShortName(context));
        ((TextView) this.dayViews.sundayView).setText(Weekday.SUNDAY.getShortName(context));
        highlightDays(this.dayViews, Arrays.asList(Weekday.values()));
    }
}
