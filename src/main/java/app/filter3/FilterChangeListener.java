/*
 * Reacts to the filter form's toggles, one instance per toggle, with kind naming the toggle as
 * numbered in FilterForm.registerListeners. Each branch enables and dims the view its toggle
 * controls and keeps the last-days option exclusive of the two date toggles. When both ends of a
 * range are on, it moves the calendar of the toggle just switched so that start never lies after
 * end.
 */
package app.filter3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Calendar;

public final class FilterChangeListener implements CompoundButton.OnCheckedChangeListener
{
    public final int kind;
    public final FilterForm form;
    
    public FilterChangeListener(final FilterForm form, final int kind) {
        this.kind = kind;
        this.form = form;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final FilterForm form = this.form;
        CheckBox checkBox = null;
        View view = null;
        Calendar calendar = null;
        Calendar calendar2 = null;
        switch (this.kind) {
            // Kind 6, categoriesToggle, lands here. The category list is enabled and shown (0 is
            // View.VISIBLE) when checked, and removed from layout (8 is View.GONE) when not.
            default: {
                view = form.categoryLayout;
                FilterForm.setEnabledWithAlpha(view, b);
                view.setVisibility(b ? 0 : 8);
                return;
            }
            case 5: {
                view = form.typeLayout;
                FilterForm.setEnabledWithAlpha(view, b);
                view.setVisibility(b ? 0 : 8);
                return;
            }
            case 4: {
                checkBox = form.typeCheckBoxA;
                view = form.endTimeView;
                FilterForm.setEnabledWithAlpha(view, checkBox.isChecked());
                // Checking a date toggle clears last days. lastDaysToggle's own listener then
                // receives false and changes nothing else, so the two never loop.
                if (b) {
                    form.lastDaysToggle.setChecked(false);
                }
                // Example: start date 10 March and end date 5 March, with typeCheckBoxB already
                // on. Checking typeCheckBoxA moves filterStartCalendar to 5 March and redraws
                // endTimeView, the view that shows the start date.
                if (form.typeCheckBoxA.isChecked() && form.typeCheckBoxB.isChecked() && form.filterStartCalendar.getTimeInMillis() > form.filterEndCalendar.getTimeInMillis()) {
                    calendar = form.filterStartCalendar;
                    calendar2 = form.filterEndCalendar;
                    calendar.setTimeInMillis(calendar2.getTimeInMillis());
                    form.setDateText(form.endTimeView, calendar.getTimeInMillis());
                    return;
                }
                return;
            }
            case 3: {
                checkBox = form.typeCheckBoxB;
                view = form.startDateView;
                FilterForm.setEnabledWithAlpha(view, checkBox.isChecked());
                if (b) {
                    form.lastDaysToggle.setChecked(false);
                }
                if (form.typeCheckBoxA.isChecked() && form.typeCheckBoxB.isChecked() && form.filterStartCalendar.getTimeInMillis() > form.filterEndCalendar.getTimeInMillis()) {
                    calendar = form.filterStartCalendar;
                    calendar2 = form.filterEndCalendar;
                    // Here the end date is the one moved, up to the start date, and startDateView,
                    // which shows filterEndCalendar, is redrawn.
                    calendar2.setTimeInMillis(calendar.getTimeInMillis());
                    form.setDateText(form.startDateView, calendar2.getTimeInMillis());
                    return;
                }
                return;
            }
            case 2: {
                checkBox = form.lastDaysToggle;
                view = form.endDateEdit;
                FilterForm.setEnabledWithAlpha(view, checkBox.isChecked());
                // Turning last days on unchecks both date toggles. Their listeners receive false,
                // only disable their views and leave lastDaysToggle alone.
                if (b) {
                    form.typeCheckBoxA.setChecked(false);
                    form.typeCheckBoxB.setChecked(false);
                }
                return;
            }
            case 1: {
                checkBox = form.timeStartToggle;
                view = form.startTimeView;
                FilterForm.setEnabledWithAlpha(view, checkBox.isChecked());
                // The start time is clamped only when this toggle is being turned on; turning it
                // off leaves both times unchanged.
                if (b && form.timeEndToggle.isChecked() && form.startCalendar.getTimeInMillis() > form.endCalendar.getTimeInMillis()) {
                    calendar = form.startCalendar;
                    calendar2 = form.endCalendar;
                    calendar.setTimeInMillis(calendar2.getTimeInMillis());
                    form.setTimeText(form.startTimeView, calendar.getTimeInMillis());
                    return;
                }
                return;
            }
            case 0: {
                checkBox = form.timeEndToggle;
                view = form.endDateView;
                FilterForm.setEnabledWithAlpha(view, checkBox.isChecked());
                // FilterForm.initialize puts both time calendars on the same date, so comparing
                // millis compares times of day. With start 09:00 and end 08:00, enabling the end
                // time sets it to 09:00 and redraws endDateView.
                if (b && form.timeStartToggle.isChecked() && form.endCalendar.getTimeInMillis() < form.startCalendar.getTimeInMillis()) {
                    calendar = form.endCalendar;
                    calendar2 = form.startCalendar;
                    calendar.setTimeInMillis(calendar2.getTimeInMillis());
                    form.setTimeText(form.endDateView, calendar.getTimeInMillis());
                    return;
                }
            }
        }
    }
}
