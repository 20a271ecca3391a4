package app.measurement.query;

import app.measurement.User;
import app.reminder.Reminder;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminders worker's steps (MultiTaskCallable kind 10): kind 1 reads every user's reminders, kind 2
 * sets the alarm of each (or cancels it for a disabled one).
 */
public final class ReminderSyncHandler implements Function, Consumer {
    public final UserRepositoryImpl repository;
    public final int kind;

    public ReminderSyncHandler(UserRepositoryImpl repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object users) {
        // A user with no reminders adds nothing; an empty user list gives an empty list, not an
        // error.
        ArrayList reminders = new ArrayList();
        for (User user : (List<User>) users) {
            reminders.addAll(repository.database.getRemindersForUser(user.id));
        }
        return reminders;
    }

    @Override
    public final void accept(Object reminder) {
        // This is called once per reminder; syncAlarm decides whether to set the alarm or cancel
        // it.
        repository.syncAlarm((Reminder) reminder);
    }
}
