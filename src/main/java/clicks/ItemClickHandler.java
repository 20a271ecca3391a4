package clicks;

import android.view.View;

import app.reminder.ListDelegate;
import app.reminder.Reminder;
import app.reminder.WeekdayAdapter;

import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Click on a reminder row's enabled check box (kind 1, the only kind in use): the reminder takes
 * the box's state and is stored again.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final WeekdayAdapter adapter;
    public final Reminder item;
    public final ListDelegate holder;
    public final int kind;

    public ItemClickHandler(WeekdayAdapter adapter, Reminder item, ListDelegate holder, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The state is read at click time, after the box has toggled, so enabled matches what the
        // user sees.
        item.enabled = holder.enabledCheck.isChecked();
        // The row is stored on the io scheduler; a failure is only logged and item.enabled keeps
        // its new value in memory.
        adapter.viewBinder.data.getReminders().update(item).subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> Timber.e(error));
    }
}
