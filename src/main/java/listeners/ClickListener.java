package listeners;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.ralbelix.myheart.DataFilterCreatorActivity;

import app.filter3.FilterForm;

import java.util.Calendar;

/**
 * The filter creator's date and time fields: kind is the field the tapped view shows in the form
 * (0 the end date, 1 the end time, 2 the start date, 3 the start time); each opens its picker, and
 * the picked value goes into the form's calendar and the view.
 */
public final class ClickListener implements View.OnClickListener {
    public final DataFilterCreatorActivity activity;
    public final int kind;

    public ClickListener(DataFilterCreatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FilterForm form = activity.controller;
        // Any kind other than 0 to 2 falls through to the start time.
        switch (kind) {
            case 0:
                pickDate(form, form.filterEndCalendar, form.startDateView);
                return;
            case 1:
                pickTime(form, form.endCalendar, form.endDateView);
                return;
            case 2:
                pickDate(form, form.filterStartCalendar, form.endTimeView);
                return;
            default:
                pickTime(form, form.startCalendar, form.startTimeView);
        }
    }

    private void pickDate(FilterForm form, Calendar calendar, TextView view) {
        // The dialog opens on the date the calendar already holds.
        new DatePickerDialog(activity, (picker, year, month, day) -> {
            // Kept to restore the calendar if the new date is refused.
            long previous = calendar.getTimeInMillis();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            // month is 0-based in both the picker and Calendar. The time of day already in the
            // calendar stays.
            calendar.set(Calendar.DATE, day);
            // A range whose start falls after its end, with both ends on, is refused: the old
            // value stays.
            if (form.typeCheckBoxA.isChecked() && form.typeCheckBoxB.isChecked()
                    && form.filterStartCalendar.getTimeInMillis() > form.filterEndCalendar.getTimeInMillis()) {
                // The view keeps its old text, which still matches the restored calendar.
                calendar.setTimeInMillis(previous);
            } else {
                form.setDateText(view, calendar.getTimeInMillis());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }

    private void pickTime(FilterForm form, Calendar calendar, TextView view) {
        // The clock follows the device's 12- or 24-hour setting.
        new TimePickerDialog(activity, (picker, hour, minute) -> {
            // The date and seconds stay as they were, and no range check is made here.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            form.setTimeText(view, calendar.getTimeInMillis());
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity)).show();
    }
}
