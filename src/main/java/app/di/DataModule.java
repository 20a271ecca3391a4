package app.di;

import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.room.Room;

import app.measurement.query.UserManager;

import com.ralbelix.myheart.data.room.Database;

/**
 * Providers of the data layer that the singleton component calls, one object each: the Room
 * database file "database.db" and the user manager over its users table.
 */
public final class DataModule {
    private DataModule() {
    }

    public static Database provideDatabase(Context context) {
        return Room.databaseBuilder(context, Database.class, "database.db").build();
    }

    public static UserManager provideUserManager(Context context, Database database) {
        return new UserManager(context, PreferenceManager.getDefaultSharedPreferences(context), database.userDao());
    }
}
