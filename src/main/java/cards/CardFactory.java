package cards;

import android.content.Context;

import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.internal.utils.FragmentHelper;
import app.measurement.Measurement;
import app.report.Result;
import app.ui.cards.IntelligenceProgressCardItem;
import app.ui.cards.ValueWithDifference;

import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.statistics.BPStandard;
import com.ralbelix.myheart.statistics.Category;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Builds the stats progress cards from a cursor of the current user's measurements. Each card sets
 * one group of readings against another: every value is shown with its difference to the other
 * group, and the card takes the blood-pressure category colour of the first group.
 */
public final class CardFactory {
    public final Context context;
    public final UserDataController data;
    public final CategoryFlyweight categories;
    /**
     * Cache for readAll. The cursor is matched by identity and the readings are kept until another
     * cursor comes.
     */
    private MeasurementCursor readCursor;
    private List<Measurement> cursorReadings;

    public CardFactory(Context context, UserDataController data, CategoryFlyweight categories) {
        this.context = context;
        this.data = data;
        this.categories = categories;
    }

    public final String getString(int id) {
        return context.getString(id);
    }

    /**
     * Average of the newer half of the readings against the average of the older half.
     */
    public final void addAverageItems(MeasurementCursor cursor, Result result) {
        List<Measurement> readings = readAll(cursor);
        // With fewer than two readings, one half would be empty.
        if (readings.size() < 2) {
            return;
        }
        // The cursor runs newest first, so the first half is the newer one.
        int half = readings.size() / 2;
        // With an odd count, the older half takes the extra reading. For example, 5 readings give
        // 2 newer and 3 older.
        addCard(result, 1, getString(R.string.stats_card_average), getString(R.string.stats_card_against_older_half),
                average(readings.subList(0, half)), average(readings.subList(half, readings.size())));
    }

    /**
     * Highest reading against the lowest, ranked by systolic plus diastolic.
     */
    public final void addRangeItems(MeasurementCursor cursor, Result result) {
        List<Measurement> readings = readAll(cursor);
        // With a single reading, the card would compare that reading with itself.
        if (readings.size() < 2) {
            return;
        }
        addCard(result, 2, getString(R.string.stats_card_range), getString(R.string.stats_card_against_lowest),
                highest(readings), lowest(readings));
    }

    /**
     * Average of the seven days up to the newest reading against the seven days before them.
     */
    public final void addTrendItems(MeasurementCursor cursor, Result result) {
        List<Measurement> readings = readAll(cursor);
        if (readings.isEmpty()) {
            return;
        }
        // readAll returns the newest reading first, so this is the latest date.
        long newest = readings.get(0).date;
        long week = TimeUnit.DAYS.toMillis(7);
        List<Measurement> lastWeek = new ArrayList<>();
        List<Measurement> weekBefore = new ArrayList<>();
        for (Measurement measurement : readings) {
            long age = newest - measurement.date;
            // Readings less than 7 days older than the newest go into lastWeek, those 7 to under
            // 14 days older go into weekBefore, and older ones are dropped. For example, a reading
            // 8 days older lands in weekBefore.
            if (age < week) {
                lastWeek.add(measurement);
            } else if (age < 2 * week) {
                weekBefore.add(measurement);
            }
        }
        if (lastWeek.isEmpty() || weekBefore.isEmpty()) {
            return;
        }
        addCard(result, 3, getString(R.string.stats_card_trend), getString(R.string.stats_card_against_week_before),
                average(lastWeek), average(weekBefore));
    }

    /**
     * Highest reading against the average of all readings.
     */
    public final void addPeakItems(MeasurementCursor cursor, Result result) {
        List<Measurement> readings = readAll(cursor);
        if (readings.size() < 2) {
            return;
        }
        addCard(result, 4, getString(R.string.stats_card_peak), getString(R.string.stats_card_against_average),
                highest(readings), average(readings));
    }

    /**
     * Average of the readings taken before noon against those taken from noon on.
     */
    public final void addTimeItems(MeasurementCursor cursor, Result result) {
        List<Measurement> readings = readAll(cursor);
        List<Measurement> morning = new ArrayList<>();
        List<Measurement> evening = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (Measurement measurement : readings) {
            calendar.setTimeInMillis(measurement.date);
            // Uses the device's default time zone. A reading at 11:59 counts as morning and one at
            // 12:00 as evening.
            if (calendar.get(Calendar.HOUR_OF_DAY) < 12) {
                morning.add(measurement);
            } else {
                evening.add(measurement);
            }
        }
        if (morning.isEmpty() || evening.isEmpty()) {
            return;
        }
        addCard(result, 5, getString(R.string.stats_card_morning), getString(R.string.stats_card_against_evening),
                average(morning), average(evening));
    }

    /**
     * Newest reading with a weight against the oldest one with a weight.
     */
    public final void addWeightItems(MeasurementCursor cursor, Result result) {
        List<Measurement> weighed = new ArrayList<>();
        for (Measurement measurement : readAll(cursor)) {
            // A weight of 0 or below counts as no weight.
            if (measurement.weight > 0.0F) {
                weighed.add(measurement);
            }
        }
        if (weighed.size() < 2) {
            return;
        }
        addCard(result, 6, getString(R.string.stats_card_weight), getString(R.string.stats_card_against_first_weight),
                weighed.get(0), weighed.get(weighed.size() - 1));
    }

    /**
     * Sets every value of the card from the first reading, with its difference to the second.
     */
    public final void bindMeasurements(IntelligenceProgressCardItem item, Measurement first, Measurement second) {
        NumberFormat whole = NumberFormat.getNumberInstance();
        whole.setMaximumFractionDigits(0);
        NumberFormat oneDecimal = NumberFormat.getNumberInstance();
        oneDecimal.setMaximumFractionDigits(1);
        // Each difference is first minus second, so a positive value means the first is higher.
        // For example, 130 against 120 gives 10.
        item.systolic = new ValueWithDifference(first.systolic, first.systolic - second.systolic, whole);
        item.diastolic = new ValueWithDifference(first.diastolic, first.diastolic - second.diastolic, whole);
        item.pulse = new ValueWithDifference(first.pulse, first.pulse - second.pulse, whole);
        float firstMap = FragmentHelper.average(first.systolic, first.diastolic);
        float secondMap = FragmentHelper.average(second.systolic, second.diastolic);
        item.map = new ValueWithDifference(firstMap, firstMap - secondMap, whole);
        // Pulse pressure as the absolute gap. For example, 120/80 gives 40.
        int firstPp = Math.abs(first.systolic - first.diastolic);
        int secondPp = Math.abs(second.systolic - second.diastolic);
        item.pp = new ValueWithDifference(firstPp, firstPp - secondPp, whole);
        // A reading without weight leaves the weight row empty.
        item.weight = first.weight > 0.0F && second.weight > 0.0F
                ? new ValueWithDifference(first.weight, first.weight - second.weight, oneDecimal) : null;
        BPStandard standard = categories.categories();
        Category category = standard != null ? standard.getCategory(first.systolic, first.diastolic) : null;
        // Without a standard or a matching category, the colour stays 0.
        item.categoryColor = category != null ? category.getColor() : 0;
    }

    private void addCard(Result result, long id, String title1, String title2, Measurement first, Measurement second) {
        // The id is fixed per card kind (1 average, 2 range, 3 trend, 4 peak, 5 time, 6 weight).
        IntelligenceProgressCardItem item = new IntelligenceProgressCardItem(id, 0);
        item.title1 = title1;
        item.title2 = title2;
        bindMeasurements(item, first, second);
        result.items.add(item);
    }

    /**
     * Every reading of the cursor, newest first as the cursor holds them. The card builders are
     * handed one cursor in turn, so it is read once and its readings kept until another comes.
     */
    private synchronized List<Measurement> readAll(MeasurementCursor cursor) {
        // An identity check: a new cursor object is read again even if it holds the same rows, and
        // the same object returns the kept list. Synchronized, so concurrent builders share one
        // read.
        if (cursor != readCursor) {
            List<Measurement> readings = new ArrayList<>();
            // A closed or empty cursor yields an empty list, and that empty list is kept too.
            if (!cursor.isClosed() && cursor.moveToFirst()) {
                do {
                    readings.add(cursor.getMeasurement());
                } while (cursor.moveToNext());
            }
            readCursor = cursor;
            cursorReadings = readings;
        }
        return cursorReadings;
    }

    /**
     * A reading holding the averages of the given ones; weight averages only readings with a
     * weight.
     */
    private static Measurement average(List<Measurement> readings) {
        Measurement average = new Measurement();
        int systolic = 0;
        int diastolic = 0;
        int pulse = 0;
        float weight = 0.0F;
        int weighed = 0;
        for (Measurement measurement : readings) {
            systolic += measurement.systolic;
            diastolic += measurement.diastolic;
            pulse += measurement.pulse;
            if (measurement.weight > 0.0F) {
                weight += measurement.weight;
                weighed++;
            }
        }
        // Math.max keeps an empty list from dividing by zero, which leaves every average at 0.
        int count = Math.max(1, readings.size());
        // Math.round rounds halves up. For example, systolic values of 121 and 122 give 121.5,
        // which becomes 122.
        average.systolic = Math.round((float) systolic / count);
        average.diastolic = Math.round((float) diastolic / count);
        average.pulse = Math.round((float) pulse / count);
        // Averages only the weighed readings. For example, weights 70, 0 and 72 give 71.
        average.weight = weighed > 0 ? weight / weighed : 0.0F;
        return average;
    }

    private static Measurement highest(List<Measurement> readings) {
        // Throws on an empty list, so callers pass at least one reading.
        Measurement highest = readings.get(0);
        for (Measurement measurement : readings) {
            // A strict comparison keeps the first of equal sums, which is the newer reading.
            if (measurement.systolic + measurement.diastolic > highest.systolic + highest.diastolic) {
                highest = measurement;
            }
        }
        return highest;
    }

    private static Measurement lowest(List<Measurement> readings) {
        Measurement lowest = readings.get(0);
        for (Measurement measurement : readings) {
            // Ties keep the newer reading, as in highest.
            if (measurement.systolic + measurement.diastolic < lowest.systolic + lowest.diastolic) {
                lowest = measurement;
            }
        }
        return lowest;
    }
}
