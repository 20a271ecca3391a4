package app.measurement.query;

import androidx.room.RoomDatabase;

import app.measurement.User;

import java.util.concurrent.Callable;

/**
 * The profile form's edit: writes the changed user back through the users table's update adapter;
 * the current user is set again when it is the one edited, so its screens see the change.
 */
public final class UpdateUserCallable implements Callable<User> {
    public final UserManager users;
    public final User user;
    public final int kind;

    public UpdateUserCallable(UserManager users, User user, int kind) {
        this.users = users;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public final User call() {
        RoomDatabase database = users.userDao.database;
        database.beginTransaction();
        try {
            users.userDao.updateAdapter.handle(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // The ids are compared with equals because == on boxed Longs fails for most values. The
        // current user is replaced only after the write has committed.
        if (user.id != null && user.id.equals(users.getCurrentUser().id)) {
            users.setCurrentUser(user);
        }
        return user;
    }
}
