/*
 * Opens the reminder form in one of two modes, chosen by the intent extra. Without it, the form
 * starts at once with a new editor. With it, the current user's reminders are read on the io
 * scheduler, and the form opens on the main thread for the matching reminder. If none matches, the
 * activity closes. showForm attaches the layout's views to the editor, loads it and wires the day,
 * time and save clicks. The pending read is disposed in onDestroy.
 */
package reminderbase;

import android.os.Bundle;
import android.widget.TextView;

import app.di.component.UserDataController;
import app.reminder.Reminder;
import app.reminder.ReminderClickListener;
import app.reminder.ReminderEditor;
import app.reminder.ReminderPickerActivity;
import app.tasks2.PendingWrite;

import com.ralbelix.myheart.R;
import com.ralbelix.myheart.reminder.MyHeartReminderPickerActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

/**
 * The reminder form: name, time (the time picker sheet), weekdays (a multi-choice dialog) and save. Started
 * with "REMINDER_ID" (the reminder's row id) it edits that reminder of the current user, without it it
 * creates one.
 */
public class ReminderBaseActivity extends ReminderPickerActivity {
    /**
     * Set only in edit mode; it stays null when a reminder is created.
     */
    public Disposable loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_picker);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The cast requires the running activity to be a MyHeartReminderPickerActivity.
        UserDataController presenter = ((MyHeartReminderPickerActivity) this).presenter;
        // -1 is the value when the extra is absent, so it is taken as "create a new reminder".
        long reminderId = getIntent().getLongExtra("REMINDER_ID", -1L);
        if (reminderId == -1L) {
            showForm(new ReminderEditor(this, this, presenter));
            return;
        }
        // The user id is read here, before the background read starts, and the lambda uses that
        // value.
        long userId = presenter.getCurrentUser().id;
        // The user's reminders are read off the main thread; the form shows the one with this id.
        loading = Single.fromCallable(() -> (List<Reminder>) presenter.getReminders().database.getRemindersForUser(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reminders -> {
                    for (Reminder reminder : reminders) {
                        // The extra is matched against createdAt, so a reminder's id here is its
                        // createdAt value.
                        if (reminder.createdAt == reminderId) {
                            showForm(new ReminderEditor(this, this, reminder));
                            return;
                        }
                    }
                    // Deleted meanwhile: nothing to edit.
                    finish();
                }, error -> Timber.e(error));
    }

    public final void showForm(ReminderEditor editor) {
        this.editor = editor;
        editor.nameView = (TextView) findViewById(R.id.reminder_picker_name);
        editor.timeView = (TextView) findViewById(R.id.reminder_picker_time);
        // This PendingWrite only carries the seven weekday views to the editor.
        PendingWrite days = new PendingWrite(0);
        days.mondayView = findViewById(R.id.reminder_picker_monday);
        days.tuesdayView = findViewById(R.id.reminder_picker_tuesday);
        days.wednesdayView = findViewById(R.id.reminder_picker_wednesday);
        days.thursdayView = findViewById(R.id.reminder_picker_thursday);
        days.fridayView = findViewById(R.id.reminder_picker_friday);
        days.saturdayView = findViewById(R.id.reminder_picker_saturday);
        days.sundayView = findViewById(R.id.reminder_picker_sunday);
        editor.dayViews = days;
        // load runs only after the name, time and day views are all attached to the editor.
        editor.load(this);
        // ReminderClickListener mode 0 opens the weekday dialog, any other mode the time picker.
        findViewById(R.id.reminder_picker_days).setOnClickListener(new ReminderClickListener(this, 0));
        editor.timeView.setOnClickListener(new ReminderClickListener(this, 1));
        // The form closes right after save is called.
        findViewById(R.id.reminder_picker_save).setOnClickListener(view -> {
            editor.save();
            finish();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow leaves without saving.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops the read's callback from calling showForm or finish on a destroyed
        // activity.
        if (loading != null) {
            loading.dispose();
        }
    }
}
