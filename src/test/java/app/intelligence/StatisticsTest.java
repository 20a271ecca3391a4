package app.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import com.ralbelix.myheart.StartedActivities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import app.stat.CategoryStat;
import app.ui.cards.ListCardItem;
import app.ui.cards.SingleItem;
import categorypicker.HistoryFragment;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import stats.PeriodStatistics;

/** The statistics tab over five records of known values, under both classification standards. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();


    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();

    @Test
    public void fiveRecordsGiveTheSummaryStatisticsAndCategoryCardsAndTheStandardChangesTheirCategories() throws Exception {
        // Yesterday noon and the hours before it: inside the summary's period, which ends with yesterday.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 12);
        int[][] records = {{120, 80, 60}, {130, 85, 65}, {140, 90, 70}, {150, 95, 75}, {160, 100, 80}};
        Executors.newSingleThreadExecutor().submit(() -> {
            User user = app.data.getCurrentUser();
            for (int i = 0; i < records.length; i++) {
                new MeasurementInsertTask(records[i][0], records[i][1], records[i][2], yesterday.getTimeInMillis() - i * 3600_000L,
                        0f, 0, "", false, user, null, app.data.getMeasurementQuery(), Collections.emptyList()).call();
            }
            return null;
        }).get();

        IntelligenceFragment stats = openStats();
        List items = stats.adapter.items;
        assertNotNull(items.toString(), first(items, SummaryItem.class));
        ReportData summary = ((SummaryItem) first(items, SummaryItem.class)).summary;
        assertEquals(140f, summary.primary.value, 0.01f);
        assertEquals(90f, summary.secondary.value, 0.01f);
        assertEquals(70f, summary.pulse.value, 0.01f);
        assertEquals(5, summary.pills.size());

        // The statistics card's rows: 2 minimum, 1 average, 3 maximum.
        Map<Integer, PeriodStatistics> rows = new TreeMap<>();
        for (Object row : ((ChartItem) chart(items, ChartType.STATISTICS)).values) {
            rows.put(((SingleItem) row).data.period, ((SingleItem) row).data);
        }
        assertEquals("120/80 140/90 160/100", rows.get(2).systolic + "/" + rows.get(2).diastolic + " "
                + rows.get(1).systolic + "/" + rows.get(1).diastolic + " " + rows.get(3).systolic + "/" + rows.get(3).diastolic);
        assertEquals("Prehypertension", rows.get(2).category.getName());
        assertEquals("{Prehypertension=2, Stage 1 hypertension=2, Stage 2 hypertension=1}", counts(items).toString());

        // The summary card shows the averages.
        RecyclerView list = stats.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        TextView average = list.findViewById(com.ralbelix.myheart.R.id.summary_primary_value);
        assertEquals("140", average.getText().toString());

        // Switching to the ESH/ESC standard gives 120/80 another category.
        CategoryFlyweight.setCategorySetting(app, CategoryFlyweight.ESHESC);
        shadowOf(Looper.getMainLooper()).idle();
        stats = openStats();
        rows.clear();
        for (Object row : ((ChartItem) chart(stats.adapter.items, ChartType.STATISTICS)).values) {
            rows.put(((SingleItem) row).data.period, ((SingleItem) row).data);
        }
        assertEquals("Normal", rows.get(2).category.getName());
    }

    private IntelligenceFragment openStats() throws InterruptedException {
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
        home.navigator.statsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntelligenceFragment stats = (IntelligenceFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        // The cards are built off the main thread; the summary waits a second for the records to settle.
        for (int i = 0; i < 200 && (stats.adapter.items == null || first(stats.adapter.items, SummaryItem.class) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(stats.adapter.items);
        return stats;
    }

    private static Object first(List items, Class<?> type) {
        for (Object item : items) {
            if (type.isInstance(item)) {
                return item;
            }
        }
        return null;
    }

    private static ChartItem chart(List items, ChartType type) {
        for (Object item : items) {
            if (item instanceof ChartItem && ((ChartItem) item).chartType == type) {
                return (ChartItem) item;
            }
        }
        throw new AssertionError("no " + type + " card in " + items);
    }

    private static Map<String, Integer> counts(List items) {
        Map<String, Integer> counts = new TreeMap<>();
        for (Object card : chart(items, ChartType.GRAPHS).values) {
            if (card instanceof ListCardItem) {
                for (Object stat : ((ListCardItem) card).items) {
                    counts.put(((CategoryStat) stat).label, (int) ((CategoryStat) stat).value);
                }
            }
        }
        assertTrue(!counts.isEmpty());
        return counts;
    }
}
