package app.measurement.query;

import androidx.room.RoomDatabase;

import app.db.dao.UserDao;
import app.measurement.User;

import java.util.concurrent.Callable;

/**
 * A write of one user through the users DAO; kind 0 deletes the user's row, any other kind
 * updates it (name, birth date, diabetic flag). Returns the user.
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
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            if (kind == 0) {
                dao.deleteAdapter.handle(user);
            } else {
                dao.updateAdapter.handle(user);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return user;
    }
}
