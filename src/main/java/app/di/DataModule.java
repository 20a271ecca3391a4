package app.di;

import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.room.Room;

import android.content.SharedPreferences;

import app.di.component.UserDataController;
import app.measurement.query.FilterRepository;
import app.measurement.query.MeasurementQuery;
import app.measurement.query.TagRepositoryImpl;
import app.measurement.query.UserManager;
import app.measurement.query.UserRepositoryImpl;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.data.room.Database;

import javax.inject.Provider;

import resolver.DependencyResolver;

/**
 * Providers of the data layer that the singleton component calls, one object each: the Room
 * database file "database.db", the user manager over its users table, and the data controller
 * with the repositories it hands out.
 */
public final class DataModule {
    private DataModule() {
    }

    public static Database provideDatabase(Context context) {
        // Main-thread reads allowed: the edit screen's injection (ProviderFactory cases 7 and 8) looks the record and its tags up blocking.
        return Room.databaseBuilder(context, Database.class, "database.db").allowMainThreadQueries().build();
    }

    public static UserManager provideUserManager(Context context, Database database) {
        return new UserManager(context, PreferenceManager.getDefaultSharedPreferences(context), database.userDao());
    }

    public static UserDataController provideUserDataController(Context context, Database database, UserManager users) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        CategoryFlyweight categoryFlyweight = CategoryFlyweight.getInstance(context);
        // The one-slot array lets the resolver's provider return the query built two statements
        // later. Calling that provider before query[0] is set yields null.
        MeasurementQuery[] query = new MeasurementQuery[1];
        // The lambdas return the same users and flyweight instances that are passed in, so the
        // resolver, the query and the controller share them.
        DependencyResolver quickFilterSources = new DependencyResolver(preferences, database.statisticsDao(),
                database.tagMeasurementDao(), (Provider) () -> users, (Provider) () -> query[0],
                (Provider) () -> categoryFlyweight);
        query[0] = new MeasurementQuery(preferences, database.statisticsDao(), users, database.tagMeasurementDao(),
                categoryFlyweight, quickFilterSources);
        // Fields are assigned after construction, so the repository is complete only once all five
        // are set.
        FilterRepository filters = new FilterRepository();
        filters.database = users;
        filters.tagCache = categoryFlyweight;
        filters.filterDao = database.filterDao();
        filters.tagDao = database.filterTagDao();
        filters.categoryDao = database.filterCategoryDao();
        return new UserDataController(context, new UserRepositoryImpl(database.reminderDao(), context), filters, query[0],
                categoryFlyweight, new TagRepositoryImpl(users, database.tagDao(), database.tagUserDao()), users);
    }
}
