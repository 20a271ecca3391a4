/*
 * Picks the blood-pressure standard named in the shared preferences, builds it on first use,
 * caches it in a process-wide singleton and sorts readings into its categories.
 * getInstance(Context) stores an application context that categories, classifier, values and
 * hypotomia then read, so it must be called before any of them. getBPStandard creates one
 * hypotension category and hands it to each standard it builds. The setters change a preference
 * and then post a clear of that cache to the calling thread's message queue, so the next read
 * rebuilds from the new settings. The two classificator classes decide whether a reading falls
 * inside a category's ranges.
 */
package com.ralbelix.myheart.data.flyweight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.ralbelix.myheart.R;
import app.measurement.Measurement;
import com.ralbelix.myheart.statistics.BPStandard;
import com.ralbelix.myheart.statistics.Category;
import com.ralbelix.myheart.statistics.Classificator;
import com.ralbelix.myheart.statistics.ESHESCStandard;
import com.ralbelix.myheart.statistics.JNC7CStandard;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.di.component.MeasurementCursor;

@SuppressLint("UseSparseArrays")
public class CategoryFlyweight {
	private CategoryFlyweight() {}
	public static CategoryFlyweight getInstance(){
		return Loader.INSTANCE;
	}
	/**
	 * Holder class: the instance is created when getInstance first touches Loader, which the JVM
	 * does once and thread-safely.
	 */
	private static class Loader { static CategoryFlyweight INSTANCE = new CategoryFlyweight(); }

	public static final String KEY_CATEGORY = "key_category";
	public static final String KEY_HYPOTOMIA = "key_hypotomia";

	public static final int JNC7 = 0;
	public static final int ESHESC = 1;
	public static final int HYPOTOMIA = 3;

	public static int getCategorySetting(Context context) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to JNC7 (0) when no value has been stored.
        return sharedPrefs.getInt(CategoryFlyweight.KEY_CATEGORY, JNC7);
    }
	
	public static void setCategorySetting(final Context context, final int category) {
		int current = getCategorySetting(context);
		// Writes and reloads only on an actual change, so choosing the same standard again keeps
		// the built standards.
		if (current != category) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(KEY_CATEGORY, category);
			// commit writes synchronously, so the new value is stored before the posted clear runs
			// and any read after it rebuilds from that value.
			editor.commit();
			reloadData(context);
		}
	}
	
	public static void setHypotomiaSetting(final Context context, final boolean accept) {
		boolean current = getHypotomiaSetting(context);
		if (current != accept) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(KEY_HYPOTOMIA, accept);
			editor.commit();
			reloadData(context);
		}
	}
	
	private static void reloadData(final Context context){
        // Handler() binds to the calling thread's Looper, so the setters must be called from a
        // thread that has one; the clear runs later on that thread, not inside the setter.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                getInstance().clear();
            }
        });
	}

	private Context context;

	/** The shared instance, reading its settings and names through the given context. */
	public static CategoryFlyweight getInstance(Context context) {
		CategoryFlyweight flyweight = getInstance();
		// Keeps the application context rather than the caller's, so the singleton does not hold
		// on to an activity; each call replaces the stored context.
		flyweight.context = context.getApplicationContext();
		return flyweight;
	}

	/** The standard chosen in the settings. */
	public BPStandard categories() {
		return getBPStandard(context);
	}

	/** The chosen standard as a classifier of one reading (the widget's category and colour). */
	public Classifier classifier() {
		// The method reference binds the standard that is current at this call, so a later
		// settings change is not seen by the returned classifier.
		return categories()::getCategory;
	}

	public interface Classifier {
		Category classify(int systolic, int diastolic);
	}

	/**
	 * The full pie chart's slices: the cursor's readings per category of the chosen standard, by the
	 * category's name, in the order the categories first occur.
	 */
	public Map<String, Tally> values(MeasurementCursor cursor) {
		BPStandard standard = categories();
		Map<String, Tally> slices = new LinkedHashMap<>();
		// Returns an empty map when no standard matches the setting, the cursor is closed or it
		// has no rows. moveToFirst also rewinds a cursor that has already been read, and the loop
		// leaves it after the last row.
		if (standard == null || cursor.isClosed() || !cursor.moveToFirst()) {
			return slices;
		}
		do {
			Measurement measurement = cursor.getMeasurement();
			Category category = standard.getCategory(measurement.systolic, measurement.diastolic);
			if (category != null) {
				// Keyed by name, so two categories that share a name share one tally, and readings
				// that fit no category are skipped. Example: readings in A, B, A give {A: 2, B:
				// 1}, in that order.
				Tally tally = slices.get(category.getName());
				if (tally == null) {
					tally = new Tally();
					slices.put(category.getName(), tally);
				}
				tally.top = tally.top + 1;
			}
		} while (cursor.moveToNext());
		return slices;
	}

	/** One slice of the full pie chart: top, the number of readings in the category. */
	public static final class Tally {
		public Integer top = 0;
	}

	/** The hypotension category, used or not as the settings say. */
	public synchronized Category hypotomia() {
		// Called for its side effects: it recreates the category after a clear and sets its used
		// flag from the current setting.
		getBPStandard(context);
		return mHypotomia;
	}

	/** Drops the built standards, so the next read builds them from the current settings. */
	public synchronized void clear() {
		standardsMap.clear();
		// Nulled as well, so the next build makes both the standards and the hypotension category
		// again.
		mHypotomia = null;
	}
	
	public static boolean getHypotomiaSetting(Context context) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // On by default when never stored.
        return sharedPrefs.getBoolean(CategoryFlyweight.KEY_HYPOTOMIA, true);
    }

	/** The category picker's diagnosis choice (its second chip, key_diagnosis_jnc8); off when never stored. */
	public static boolean isJnc8Enabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_diagnosis_jnc8", false);
	}

	private Category mHypotomia;

	/**
	 * Built standards by category setting (JNC7 or ESHESC); filled lazily by getBPStandard and
	 * emptied by clear.
	 */
	private Map<Integer, BPStandard> standardsMap = new HashMap<>();

	/**
	 * ctx is used here for both the settings and the category names, independently of the context
	 * stored by getInstance(Context).
	 */
	public synchronized BPStandard getBPStandard(Context ctx) { 
		int scaleType = getCategorySetting(ctx);
		boolean hypotomia = getHypotomiaSetting(ctx);

        BPStandard standard = null;

        if (mHypotomia == null) {
            mHypotomia = new Category(11L, ctx.getString(R.string.preference_title_hypotomia), 0, 100, 0, 60,
                    Color.BLUE, new DefaultClassificator());
        }
        // Refreshed on every call, so a change to the hypotension setting takes effect even before
        // the posted clear runs.
        mHypotomia.setUsed(hypotomia);

        // Any setting other than JNC7 (0) or ESHESC (1) leaves standard null.
        switch (scaleType) {
            case JNC7:
                standard = standardsMap.get(JNC7);
                if (standard == null) {
                    standard = new JNC7CStandard(ctx, new DefaultClassificator(), mHypotomia);
                    standardsMap.put(JNC7, standard);
                }
                break;
            case ESHESC:
                standard = standardsMap.get(ESHESC);
                if (standard == null) {
                    standard = new ESHESCStandard(ctx, new DefaultClassificator(), mHypotomia);
                    standardsMap.put(ESHESC, standard);
                }
                break;
        }

		return standard;
	}

	public static class DefaultClassificator implements Classificator {
		@Override
		public boolean isClassificated(int systolic, int diastolic, int mixSys,	int maxSys,	int minDia, int maxDia) {

			// Both bounds are inclusive. Example with systolic 120–139 and diastolic 80–89: 125/70
			// counts (systolic in range, diastolic not above 89), 125/95 does not (diastolic over
			// its maximum), 110/85 counts, and 145/85 does not.
			boolean classificatedSys = false, classificatedDia = false;
			if (systolic >= mixSys && systolic <= maxSys) classificatedSys = true;
			if(diastolic >= minDia && diastolic <= maxDia) classificatedDia = true;
			
			// both in range, or one in range while the other does not exceed its maximum
			return (classificatedSys && classificatedDia) || ((classificatedSys || classificatedDia) && (classificatedSys && diastolic <= maxDia || classificatedDia && systolic <= maxSys));
		}

        @Override
        public boolean isClassificated(Measurement unit, Category classData) {
            // The bounds come from the category's getters, so each category supplies its own
            // ranges.
            return isClassificated(unit.systolic, unit.diastolic,
                    classData.getMinSystolic(), classData.getMaxSystolic(),
                    classData.getMinDiastolic(), classData.getMaxDiastolic());
        }
	}

	public static class IsolatedClassificator extends DefaultClassificator {

		@Override
		public boolean isClassificated(int systolic, int diastolic, int mixSys,	int maxSys, int minDia, int maxDia) {
			boolean classificatedSys = false, classificatedDia = false;
			if (systolic >= mixSys && systolic <= maxSys) classificatedSys = true;
			if(diastolic >= minDia && diastolic <= maxDia) classificatedDia = true;

			// With systolic 120–139 and diastolic 80–89, 125/85 counts, but 125/70 and 110/85 do
			// not.
			return classificatedSys && classificatedDia; //valid result only if both true
		}
	}

}
