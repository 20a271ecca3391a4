package app.measurement.query;

import androidx.room.RoomDatabase;

import app.db.dao.UserDao;
import app.measurement.User;

import java.util.concurrent.Callable;

/**
 * A write of one user through the users DAO; kind 0 deletes the user's row, any other kind
 * updates it (name, birth date, diabetic flag). Kind 0 returns whether a row went (the users
 * screen's delete chains on that flag), any other kind the user.
 */
public final class DeleteUserTask implements Callable {
    public final UserManager repository;
    public final User user;
    public final int kind;

    public DeleteUserTask(UserManager repository, User user, int kind) {
        this.repository = repository;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        UserDao dao = repository.userDao;
        RoomDatabase db = dao.database;
        // Throws if called inside a suspending Room transaction, where this blocking transaction
        // is not allowed.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        boolean deleted = false;
        try {
            if (kind == 0) {
                // handle returns the number of rows removed, so false means no row matched the
                // user.
                deleted = dao.deleteAdapter.handle(user) > 0;
            } else {
                dao.updateAdapter.handle(user);
            }
            db.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, endTransaction rolls back, so a throwing write
            // leaves the table as it was.
            db.endTransaction();
        }
        // The return type differs by kind (Boolean or User), so callers cast by the kind they
        // passed.
        return kind == 0 ? (Object) deleted : user;
    }
}
