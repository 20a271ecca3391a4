package analysis;

import app.di.component.RangeQueryFactory;
import app.measurement.User;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.statistics.Category;

import java.util.Calendar;

import kotlin.Pair;

/**
 * The classification of one blood-pressure reading of a user, taken at a date.
 */
public final class MeasurementCategory {
    /** The JNC8 goal's diastolic bound. */
    public static final int JNC8_DIASTOLIC = 90;

    public final CategoryFlyweight categoryFlyweight;
    public final int systolic;
    public final int diastolic;
    public final User user;
    public final RangeQueryFactory measurementsRepository;
    public final long date;

    public MeasurementCategory(CategoryFlyweight categoryFlyweight, int systolic, int diastolic, User user,
                               RangeQueryFactory measurementsRepository, long date) {
        this.categoryFlyweight = categoryFlyweight;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.user = user;
        this.measurementsRepository = measurementsRepository;
        this.date = date;
    }

    /** The category of the standard chosen in the settings. */
    public final Category getBpCategory() {
        return categoryFlyweight.categories().getCategory(systolic, diastolic);
    }

    /** True when the hypotension category is in use and the reading falls in it. */
    public final boolean isHypotension() {
        Category hypotension = categoryFlyweight.hypotomia();
        return hypotension.isUsed() && hypotension.isBPClass(systolic, diastolic);
    }

    /** Systolic 140 or more with diastolic under 90. */
    public final boolean isIsolatedHypertension() {
        // For example 145/85 counts but 145/90 does not, because the diastolic value must be under
        // 90.
        return systolic >= 140 && diastolic < 90;
    }

    /**
     * The JNC8 goal for the user at the date of the reading (150 systolic from age 60 without
     * diabetes, else 140; diastolic 90) and whether the reading is under it.
     */
    public final Pair<Integer, Boolean> getJnc8() {
        int goal = 140;
        // A missing birth date, or one stored as Long.MIN_VALUE, is treated as unknown and keeps
        // the 140 goal.
        if (!user.isDiabetic && user.dateOfBirth != null && user.dateOfBirth.getTimeInMillis() != Long.MIN_VALUE) {
            // The birth date is cloned so that adding 60 years leaves the user's Calendar
            // unchanged.
            Calendar sixtieth = (Calendar) user.dateOfBirth.clone();
            sixtieth.add(Calendar.YEAR, 60);
            // The goal rises on the sixtieth birthday itself: a reading taken at that exact
            // instant already gets 150.
            if (sixtieth.getTimeInMillis() <= date) {
                goal = 150;
            }
        }
        // Both values must be strictly below their bounds. With a goal of 140, 139/89 meets it,
        // while 140/85 and 139/90 do not.
        return new Pair<>(goal, systolic < goal && diastolic < JNC8_DIASTOLIC);
    }
}
