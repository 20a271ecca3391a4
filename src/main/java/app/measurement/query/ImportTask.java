package app.measurement.query;

import app.measurement.User;

import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * Inserts a user read from a backup (kind 0) and returns the stored user with its new id.
 */
public final class ImportTask implements Callable {
    public final UserManager repository;
    public final String name;
    public final Calendar dateOfBirth;
    public final boolean isDiabetic;
    public final int kind;

    public ImportTask(UserManager repository, String name, Calendar dateOfBirth, boolean isDiabetic, int kind) {
        this.repository = repository;
        this.name = name;
        this.dateOfBirth = dateOfBirth;
        this.isDiabetic = isDiabetic;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // The user is inserted with a null id, so the backup's id is not reused. No lookup by name
        // is made, so importing twice adds the user twice.
        User user = new User(null, name, dateOfBirth, isDiabetic);
        user.id = repository.userDao.insertUser(user);
        return user;
    }
}
