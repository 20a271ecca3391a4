/*
 * Shows reminders as list rows, each with a title, a time, an enabled checkbox and seven day
 * labels. createView inflates a row only when no view is recycled and stores its views in a
 * ListDelegate tag. bindView then reads that tag to fill the row for the reminder at a position.
 * Day labels whose day is not in the reminder's mask are dimmed, and clicks on the checkbox go to
 * an ItemClickHandler with the item and holder.
 */
package app.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import categorypicker.RemindersFragment;

import clicks.ItemClickHandler;

import adapter.BaseListAdapter;
import adapter.ItemList;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class WeekdayAdapter extends BaseListAdapter<Reminder> {
    public final RemindersFragment viewBinder;
    public final Context context;

    public WeekdayAdapter(Context host, ItemList<Reminder> delegate, RemindersFragment viewBinder) {
        super(host, 2131558682, delegate);
        this.context = host;
        this.viewBinder = viewBinder;
    }

    @Override
    public final View getHandleView(View view) {
        ListDelegate tag = (ListDelegate) view.getTag();
        return view;
    }

    @Override
    public final View createView(View view, ViewGroup group) {
        // A recycled view already carries its holder, so inflation, view lookups and the day
        // labels happen once per row view; the labels are the same for every reminder.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, group, false);
            ListDelegate holder = new ListDelegate();
            holder.titleView = (TextView) view.findViewById(2131362660);
            holder.fridayView = (TextView) view.findViewById(2131362651);
            holder.enabledCheck = (CheckBox) view.findViewById(2131362658);
            holder.mondayView = (TextView) view.findViewById(2131362652);
            holder.saturdayView = (TextView) view.findViewById(2131362653);
            holder.sundayView = (TextView) view.findViewById(2131362654);
            holder.thursdayView = (TextView) view.findViewById(2131362655);
            holder.timeView = (TextView) view.findViewById(2131362659);
            holder.tuesdayView = (TextView) view.findViewById(2131362656);
            holder.wednesdayView = (TextView) view.findViewById(2131362657);
            holder.mondayView.setText(Weekday.MONDAY.getShortName(getContext()));
            holder.tuesdayView.setText(Weekday.TUESDAY.getShortName(getContext()));
            holder.wednesdayView.setText(Weekday.WEDNESDAY.getShortName(getContext()));
            holder.thursdayView.setText(Weekday.THURSDAY.getShortName(getContext()));
            holder.fridayView.setText(Weekday.FRIDAY.getShortName(getContext()));
            holder.saturdayView.setText(Weekday.SATURDAY.getShortName(getContext()));
            holder.sundayView.setText(Weekday.SUNDAY.getShortName(getContext()));
            view.setTag(holder);
        }
        return view;
    }

    @Override
    public final void bindView(View view, int position) {
        ListDelegate tag = (ListDelegate) view.getTag();
        Reminder item = (Reminder) getItem(position);
        tag.titleView.setText(item.title);
        Calendar timeEdit = Calendar.getInstance();
        timeEdit.setTimeInMillis(item.reminderTime);
        // The time text follows the device's 12- or 24-hour setting through Android's
        // DateFormat.getTimeFormat.
        DateFormat format = android.text.format.DateFormat.getTimeFormat(this.context);
        tag.timeView.setText(format.format(timeEdit.getTime()));
        // setChecked does not fire an OnClickListener, and the new listener is only set at the end
        // of bindView.
        tag.enabledCheck.setChecked(item.enabled);
        ArrayList days = item.getDays();
        // Every label is reset before the scheduled ones are raised, because a recycled row still
        // has the previous reminder's alphas; skipping this would leave the wrong days lit.
        tag.mondayView.setAlpha(0.5f);
        tag.saturdayView.setAlpha(0.5f);
        tag.sundayView.setAlpha(0.5f);
        tag.thursdayView.setAlpha(0.5f);
        tag.fridayView.setAlpha(0.5f);
        tag.tuesdayView.setAlpha(0.5f);
        tag.wednesdayView.setAlpha(0.5f);
        // Days come from the mask in Sunday-first order, and each listed day goes to full alpha,
        // as in ReminderEditor.highlightDays.
        Iterator it = days.iterator();
        while (it.hasNext()) {
            switch ((Weekday) it.next()) {
                case MONDAY:
                    tag.mondayView.setAlpha(1.0f);
                    break;
                case TUESDAY:
                    tag.tuesdayView.setAlpha(1.0f);
                    break;
                case WEDNESDAY:
                    tag.wednesdayView.setAlpha(1.0f);
                    break;
                case THURSDAY:
                    tag.thursdayView.setAlpha(1.0f);
                    break;
                case FRIDAY:
                    tag.fridayView.setAlpha(1.0f);
                    break;
                case SATURDAY:
                    tag.saturdayView.setAlpha(1.0f);
                    break;
                case SUNDAY:
                    tag.sundayView.setAlpha(1.0f);
                    break;
            }
        }
        // The listener is replaced on every bind so that a recycled checkbox acts on this row's
        // reminder and not the one it showed before.
        tag.enabledCheck.setOnClickListener(new ItemClickHandler(this, item, tag, 1));
    }
}
