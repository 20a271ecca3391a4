package app.measurement.query;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import app.db.dao.UserCallable;
import app.db.dao.UserDao;
import app.measurement.User;

import com.ralbelix.myheart.R;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.processors.BehaviorProcessor;

import java.util.Calendar;
import java.util.List;

/**
 * Keeps the current user: its id is stored in the preferences under key_current_user; when that
 * user is gone the first one is taken, and when there is none a user with the default name (and
 * no birth date set) is created. The user queries run off the main thread.
 */
public final class UserManager {
    private static final String KEY_CURRENT_USER = "key_current_user";

    public final Context context;
    public final SharedPreferences preferences;
    public final UserDao userDao;
    /**
     * A new subscriber gets the latest user at once, then every later one.
     */
    public final BehaviorProcessor<User> currentUserSubject = BehaviorProcessor.create();
    /**
     * volatile, so a user set on one thread is seen by getCurrentUser on another without taking
     * the lock.
     */
    public volatile User currentUser;

    public UserManager(Context context, SharedPreferences preferences, UserDao userDao) {
        this.context = context;
        this.preferences = preferences;
        this.userDao = userDao;
    }

    /**
     * synchronized, so two first calls run one after the other. The second then finds the user the
     * first created instead of inserting another default user.
     */
    public final synchronized void loadCurrentUser() {
        // With no stored id, 0 is looked up; when that finds no user, the first stored user is the
        // fallback.
        long id = preferences.getLong(KEY_CURRENT_USER, 0L);
        User user = userDao.getUserById(id);
        if (user == null) {
            user = userDao.getFirstUser();
        }
        if (user == null) {
            // The birth date is the profile form's "no date" (Long.MIN_VALUE, the users table's default).
            Calendar noBirthDate = Calendar.getInstance();
            noBirthDate.setTimeInMillis(Long.MIN_VALUE);
            user = new User(null, context.getString(R.string.defaultUserName), noBirthDate, false);
            // The insert assigns the id that requireId in setCurrentUser needs.
            user.id = userDao.insertUser(user);
        }
        setCurrentUser(user);
    }

    public final void setCurrentUser(User user) {
        // apply writes in the background; the id is stored before the user is published, so a
        // restart picks the same user.
        preferences.edit().putLong(KEY_CURRENT_USER, user.requireId()).apply();
        currentUser = user;
        currentUserSubject.onNext(user);
    }

    /** Blocks until the current user is loaded; call it off the main thread the first time. */
    public final User getCurrentUser() {
        // This check is not synchronized; a race only leads to loadCurrentUser running twice under
        // its lock.
        if (currentUser == null) {
            loadCurrentUser();
        }
        return currentUser;
    }

    public final User currentUser() {
        return getCurrentUser();
    }

    /**
     * Reloads from storage on every subscription, even when a user is already current.
     */
    public final Single<User> deserializeUser() {
        return Single.fromCallable(() -> {
            loadCurrentUser();
            return currentUser;
        });
    }

    /** The current user, and each user set after it; the first load runs on subscription. */
    public final Flowable<User> getCurrentUserAsync() {
        // defer runs the load when subscribed, on the subscriber's thread, not when this Flowable
        // is built.
        return Flowable.defer(() -> {
            if (currentUser == null) {
                loadCurrentUser();
            }
            return currentUserSubject;
        });
    }

    public final Flowable<User> observeCurrentUserFlow() {
        return getCurrentUserAsync();
    }

    public final Flowable<User> observeUserUpdates() {
        return getCurrentUserAsync();
    }

    public final Observable<User> observeCurrentUser() {
        return getCurrentUserAsync().toObservable();
    }

    /** Every stored user, again on each change of the users table. */
    public final Flowable<List<User>> queryAllUsers() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users", 0);
        return (Flowable) RxRoom.createFlowable(userDao.database, false, new String[] {"users"}, new UserCallable(userDao, query, 0));
    }
}
