/*
 * Drives reminders end to end under Robolectric: from the reminders list through
 * MyHeartReminderPickerActivity to alarms in the shadow AlarmManager and notifications from the
 * shadow NotificationManager. The form is never started for real; openForm takes the intent the
 * activity asked to start and builds the form from it. Expected trigger times come from
 * mondayOrThursday, which computes each next occurrence independently of the app. Asynchronous
 * saves and reschedules are awaited with waitFor, which idles the main looper between short
 * sleeps.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import categorypicker.RemindersFragment;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.reminder.MyHeartReminderPickerActivity;

import org.junit.Rule;
import com.ralbelix.myheart.StartedActivities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import pdfviewer.TimePickerFragment;

/** Reminders added and edited through the list and its form, set as alarms, fired as notifications. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * The StartedActivities rule supplies activities.start, which launches each MyHeartActivity
     * for the test.
     */
    @Rule
    public final StartedActivities activities = new StartedActivities();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The alarm shadow records each alarm the app sets, so the test can read triggerAtTime and
     * fire the stored PendingIntent itself.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // This polls up to 200 times at 25 ms, about 5 s, idling the main looper each round so
        // posted UI work runs.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A condition still false after the budget fails here, rather than letting the test go on
        // with stale state.
        assertTrue(done.getAsBoolean());
    }

    /** The first time after {@code after} at hour:minute on Monday or Thursday. */
    private static long mondayOrThursday(long after, int hour, int minute) {
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(after);
        // Hour and minute are set on after's own day, with seconds and milliseconds zeroed, so the
        // result matches a scheduler that works in whole minutes.
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // The result must be strictly later than after. For example, if after is Monday 8:00 and
        // the time is 7:30, Monday 7:30 is too early, so the loop skips Tuesday and Wednesday and
        // returns Thursday 7:30. If after is Monday 6:00, the result is Monday 7:30.
        while (next.getTimeInMillis() <= after || (next.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY
                && next.get(Calendar.DAY_OF_WEEK) != Calendar.THURSDAY)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis();
    }

    /** Opens the form's time sheet, picks hour:minute, confirms, then saves the form. */
    private static void pickTimeAndSave(MyHeartReminderPickerActivity form, int hour, int minute) {
        // The time field opens TimePickerFragment as a DialogFragment, which is found by its
        // class-name tag once the looper has run the transaction.
        form.findViewById(R.id.reminder_picker_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag(TimePickerFragment.class.getName());
        TimePicker picker = sheet.requireView().findViewById(R.id.picker);
        picker.setHour(hour);
        picker.setMinute(minute);
        sheet.requireView().findViewById(R.id.ok_button).performClick();
        // The picked time reaches the form only after this idle, so saving before it would store
        // the old time.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.reminder_picker_save).performClick();
    }

    private MyHeartReminderPickerActivity openForm(MyHeartActivity activity) {
        // Robolectric records started activities instead of launching them, so the form's intent
        // is read from the shadow, and the assertion checks it targets the form.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyHeartReminderPickerActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs the form through create, start and resume, so its views can be clicked
        // right away.
        return Robolectric.buildActivity(MyHeartReminderPickerActivity.class, started).setup().get();
    }

    @Test
    public void aSavedReminderIsListedFiresAndMovesWithItsTimeAndADisabledOneHasNoAlarm() throws Exception {
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        // The menu selection replaces the content with RemindersFragment, which the next idle
        // commits so the lookup by class-name tag succeeds.
        activity.onMenuItemSelected(2131362449);
        shadowOf(Looper.getMainLooper()).idle();
        RemindersFragment list = (RemindersFragment) activity.getSupportFragmentManager().findFragmentByTag(RemindersFragment.class.getName());
        list.requireView().findViewById(R.id.list_add).performClick();

        // A new form has every day on: the weekday dialog keeps Monday and Thursday only.
        MyHeartReminderPickerActivity form = openForm(activity);
        ((TextView) form.findViewById(R.id.reminder_picker_name)).setText("Morning");
        form.findViewById(R.id.reminder_picker_days).performClick();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = days.getListView();
        // Laid out, the rows take the form's checks.
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 2000);
        // Rows run Sunday (0) to Saturday (6).
        for (int day : new int[] {0, 2, 3, 5, 6}) {
            // Each click toggles one row off the all-on default: rows 0, 2, 3, 5 and 6 are Sunday,
            // Tuesday, Wednesday, Friday and Saturday. That leaves rows 1 and 4, Monday and
            // Thursday.
            choices.performItemClick(null, day, day);
        }
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form draws days that are off at alpha 0.5 and days that are on at alpha 1.
        assertEquals(0.5f, ((TextView) form.findViewById(R.id.reminder_picker_sunday)).getAlpha(), 0f);
        assertEquals(1f, ((TextView) form.findViewById(R.id.reminder_picker_thursday)).getAlpha(), 0f);
        // before is read before the save, so the expected first trigger comes from a time no later
        // than the app's own clock at scheduling.
        long before = System.currentTimeMillis();
        pickTimeAndSave(form, 7, 30);
        assertTrue(form.isFinishing());

        // Listed, with its alarm at the next Monday or Thursday 7:30.
        ListView rows = list.requireView().findViewById(R.id.list_items);
        waitFor(() -> rows.getAdapter().getCount() == 1 && alarms.getScheduledAlarms().size() == 1);
        Reminder saved = (Reminder) rows.getAdapter().getItem(0);
        assertEquals("Morning", saved.title);
        // Only bits 1 and 4 are set, matching the positions of the Monday and Thursday rows left
        // checked.
        assertEquals(0b0010010, saved.daysMask);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long first = mondayOrThursday(before, 7, 30);
        assertEquals(first, alarm.triggerAtTime);

        // Firing posts the notification and sets the next occurrence.
        alarm.operation.send();
        // Idling delivers the fired PendingIntent, which posts the notification and schedules the
        // next occurrence.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("Morning", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());
        // The next alarm is computed from first. For example, a Monday 7:30 first trigger gives
        // Thursday 7:30.
        assertEquals(mondayOrThursday(first, 7, 30), alarms.peekNextScheduledAlarm().triggerAtTime);

        // Editing the time moves the alarm (the row's menu: 0 edits).
        rows.getAdapter().getView(0, null, rows).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        MyHeartReminderPickerActivity edit = openForm(activity);
        // The edit form fills its editor asynchronously, so the name is read only once editor is
        // non-null.
        waitFor(() -> edit.editor != null);
        assertEquals("Morning", ((TextView) edit.findViewById(R.id.reminder_picker_name)).getText().toString());
        long beforeEdit = System.currentTimeMillis();
        pickTimeAndSave(edit, 21, 15);
        // Requiring exactly one scheduled alarm shows the 21:15 alarm replaced the 7:30 one rather
        // than being added beside it.
        waitFor(() -> alarms.getScheduledAlarms().size() == 1
                && alarms.peekNextScheduledAlarm().triggerAtTime == mondayOrThursday(beforeEdit, 21, 15));

        // Unchecking the row's box disables the reminder: it has no alarm.
        CheckBox enabled = rows.getAdapter().getView(0, null, rows).findViewById(R.id.reminder_row_enabled);
        // The row is built fresh by getView with no recycled view, and clicking its box toggles
        // the reminder's enabled state.
        enabled.performClick();
        // Disabling must cancel the remaining alarm, so the wait ends only when none is scheduled.
        waitFor(() -> alarms.getScheduledAlarms().isEmpty());
    }
}
