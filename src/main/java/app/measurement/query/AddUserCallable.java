package app.measurement.query;

import app.measurement.User;

import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * The profile form's add: stores a new user with the form's name, birth date and diabetes flag and
 * returns it with its new id.
 */
public final class AddUserCallable implements Callable<User> {
    public final UserManager users;
    public final String name;
    public final Calendar dateOfBirth;
    public final boolean diabetic;
    public final int kind;

    public AddUserCallable(UserManager users, String name, Calendar dateOfBirth, boolean diabetic, int kind) {
        this.users = users;
        this.name = name;
        this.dateOfBirth = dateOfBirth;
        this.diabetic = diabetic;
        this.kind = kind;
    }

    @Override
    public final User call() {
        // A null id lets the insert assign a new one, which is then set on this same object.
        User user = new User(null, name, dateOfBirth, diabetic);
        // The returned user is the one built here, now carrying its new id.
        user.id = users.userDao.insertUser(user);
        return user;
    }
}
