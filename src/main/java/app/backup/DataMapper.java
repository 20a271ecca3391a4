/*
 * Turns the raw map inside a backup record into app objects and keeps the automatic-backup
 * preference. Tag names are resolved to ids through a caller-supplied map and then to tags through
 * the tag repository. Category ids are resolved through the category flyweight. Weather fields are
 * rebuilt into a WeatherData whose temperature is in Kelvin. tagRepository and categoryFlyweight
 * are assigned from outside and must be set before the method that uses them runs.
 */
package app.backup;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.measurement.query.FilterRepository;
import app.measurement.query.MeasurementQuery;
import app.measurement.query.TagRepositoryImpl;
import app.measurement.query.UserManager;
import app.measurement.query.UserRepositoryImpl;

import com.ralbelix.myheart.statistics.Category;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import app.remote.BackupRecord;

import app.weather.Cloudiness;
import app.weather.Humidity;
import app.weather.Pressure;
import app.weather.Temperature;
import app.weather.Wind;
import app.weather.WeatherData;

import app.weather.WeatherData$Temperature$TemperatureUnit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DataMapper {
    public PreferencesHolder preferencesHolder;
    public CategoryFlyweight categoryFlyweight;
    public MeasurementQuery measurementQuery;
    public UserManager userManager;
    public TagRepositoryImpl tagRepository;
    public FilterRepository filterRepository;
    public UserRepositoryImpl userRepository;

    /**
     * Keeps list order and duplicates. A null list gives an empty result, while a name that is
     * absent from hashMap throws NullPointerException when the Long is unboxed. Each lookup blocks
     * the calling thread in blockingGet until the tag is emitted.
     */
    public final ArrayList mapTagIds(HashMap<String, Long> hashMap, List<String> list) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (String str : list) {
                Long orDefault = hashMap.get(str);
                app.view.Category category = (app.view.Category) this.tagRepository.observeTag(orDefault.longValue()).blockingGet();

                arrayList.add(category);
            }
        }
        return arrayList;
    }
    /**
     * Returns null when the record has no weather entry. Otherwise wind is cast straight to
     * double, while humidity, pressure and cloudiness pass through toString and Double.valueOf and
     * are truncated to int, e.g. 65.7 becomes 65. A missing entry among those four throws
     * NullPointerException.
     */
    public static WeatherData parseWeather(BackupRecord taskPage) {
        Double weather = (Double) ((Map<String , Object>) taskPage.data).get("weather");
        if (weather != null) {
            return new WeatherData(new Temperature((double) weather, WeatherData$Temperature$TemperatureUnit.Kelvin), new Wind((double) ((Map<String , Object>) taskPage.data).get("wind")), new Humidity(Double.valueOf(((Map<String , Object>) taskPage.data).get("humidity").toString()).intValue()), new Pressure(Double.valueOf(((Map<String , Object>) taskPage.data).get("pressure").toString()).intValue()), new Cloudiness(Double.valueOf(((Map<String , Object>) taskPage.data).get("cloudiness").toString()).intValue()));
        } else {
            return null;
        }
    }

    /**
     * True only when the AUTOMATIC_BACKUP flag is set and GoogleSignIn reports a last signed-in
     * account; a stored true with no account still reads as false.
     */
    public static boolean isAutomaticBackupEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean("AUTOMATIC_BACKUP", false)) {
            return GoogleSignIn.getLastSignedInAccount(context) != null;
        }
        return false;
    }

    /**
     * commit writes synchronously and returns only after the preference has been persisted; its
     * boolean result is ignored.
     */
    public static void setAutomaticBackupEnabled(Context context, boolean enable) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("AUTOMATIC_BACKUP", enable);
        editor.commit();
    }
    /**
     * Expects categories to hold Doubles, which are converted to long ids; any other element type
     * throws ClassCastException. Ids the flyweight does not know are dropped, e.g. [3.0, 99.0]
     * with only 3 known yields one Category. A missing or empty list gives an empty result.
     */
    public final ArrayList getCategoryIds(BackupRecord taskPage) {
        ArrayList arrayList = (ArrayList) ((Map<String , Object>) taskPage.data).get("categories");
        ArrayList arrayList2 = new ArrayList();
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Category categoryC = categoryFlyweight.categories().getCategory(((Double) it.next()).longValue());
                if (categoryC != null) {
                    arrayList2.add(categoryC);
                }
            }
        }
        return arrayList2;
    }
}
