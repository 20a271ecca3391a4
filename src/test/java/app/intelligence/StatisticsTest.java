/*
 * Each test saves known readings through MeasurementInsertTask on a worker thread, opens the
 * statistics tab of the main activity, and waits until the cards appear in the fragment's adapter
 * items. Those cards are built off the main thread, so every wait sleeps and idles the main looper
 * in turns, for at most 200 tries of 50 ms. Assertions either read the item objects directly
 * (summary, statistics rows, category counts, tag peak cards) or lay out the RecyclerView and its
 * carousel to reach the views inside (pie and category charts, highlight markers). The
 * classification standard is a setting stored through CategoryFlyweight, so tests that change it
 * must reopen the tab before reading the new categories.
 */
package app.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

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
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;

import app.base.SettingsScreenFragment;
import app.chart2.CategoryPlotFragment;
import app.chart2.PieChartFragment;
import chart.HighlightMarker;
import chart.HistoryEntry;
import com.ralbelix.extras.ui.plot.graph.CategoryGraph;
import app.premium.IntelligenceItemViewHolder;
import databinding.IntelligencePagerBinding;
import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import app.stat.CategoryStat;
import app.ui.cards.ArrayListItem;
import app.ui.cards.IntelligenceProgressCardItem;
import app.view.Category;
import app.ui.cards.ListCardItem;
import app.ui.cards.SingleItem;
import categorypicker.HistoryFragment;
import com.ralbelix.myheart.CategoryPickerActivity;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.SettingsActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import stats.PeriodStatistics;

/** The statistics tab over five records of known values, under both classification standards. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();


    /**
     * Gives the tests the app's data layer, which supplies the current user, the measurement query
     * and tag lookups.
     */
    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();

    @Test
    public void fiveRecordsGiveTheSummaryStatisticsAndCategoryCardsAndTheStandardChangesTheirCategories() throws Exception {
        // The readings are 120/80, 130/85, 140/90, 150/95 and 160/100, with pulses 60 to 80.
        saveFiveRecords();

        IntelligenceFragment stats = openStats();
        List items = stats.adapter.items;
        // The item list is the failure message, so a missing summary card shows which cards were
        // built instead.
        assertNotNull(items.toString(), first(items, SummaryItem.class));
        ReportData summary = ((SummaryItem) first(items, SummaryItem.class)).summary;
        // These are the five readings' means: (120+130+140+150+160)/5 = 140, (80+85+90+95+100)/5 =
        // 90, and (60+65+70+75+80)/5 = 70.
        assertEquals(140f, summary.primary.value, 0.01f);
        assertEquals(90f, summary.secondary.value, 0.01f);
        assertEquals(70f, summary.pulse.value, 0.01f);
        assertEquals(5, summary.pills.size());

        // The statistics card's rows: 2 minimum, 1 average, 3 maximum.
        Map<Integer, PeriodStatistics> rows = new TreeMap<>();
        // Each value of the STATISTICS card is a SingleItem that carries its period code, so a
        // TreeMap keyed by that code lets the rows be fetched by code whatever their order in the
        // card.
        for (Object row : ((ChartItem) chart(items, ChartType.STATISTICS)).values) {
            rows.put(((SingleItem) row).data.period, ((SingleItem) row).data);
        }
        // The minimum is the lowest reading 120/80, the average is the mean 140/90 and the maximum
        // is the highest reading 160/100.
        assertEquals("120/80 140/90 160/100", rows.get(2).systolic + "/" + rows.get(2).diastolic + " "
                + rows.get(1).systolic + "/" + rows.get(1).diastolic + " " + rows.get(3).systolic + "/" + rows.get(3).diastolic);
        // Under the default standard, 120/80 sits at the bottom of the 120–139 / 80–89 band.
        assertEquals("Prehypertension", rows.get(2).category.getName());
        // Counting under the default standard: 120/80 and 130/85 give 2 prehypertension, 140/90
        // and 150/95 give 2 stage 1, and 160/100 gives 1 stage 2. The TreeMap sorts the labels, so
        // the string compare does not depend on card order.
        assertEquals("{Prehypertension=2, Stage 1 hypertension=2, Stage 2 hypertension=1}", counts(items).toString());

        // The summary card shows the averages.
        RecyclerView list = stats.binding.recyclerView;
        // The list is laid out 1080 wide and 20000 tall so that every card is bound to a view
        // holder, which lets findViewById reach the summary's text view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        TextView average = list.findViewById(com.ralbelix.myheart.R.id.summary_primary_value);
        // The average systolic 140 is shown without decimals.
        assertEquals("140", average.getText().toString());

        // Switching to the ESH/ESC standard gives 120/80 another category.
        CategoryFlyweight.setCategorySetting(app, CategoryFlyweight.ESHESC);
        // The setting change may post work to the main thread, so the looper is drained before the
        // tab is opened again.
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is opened again so that the cards are rebuilt under the new standard.
        stats = openStats();
        rows.clear();
        for (Object row : ((ChartItem) chart(stats.adapter.items, ChartType.STATISTICS)).values) {
            rows.put(((SingleItem) row).data.period, ((SingleItem) row).data);
        }
        // Under ESH/ESC, 120/80 falls in the normal band instead of prehypertension.
        assertEquals("Normal", rows.get(2).category.getName());
    }

    @Test
    public void aRecordSavedWhileTheTabIsOpenChangesTheSummary() throws Exception {
        saveFiveRecords();
        IntelligenceFragment stats = openStats();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // 06:00 yesterday lies inside the summary's period and before the five readings, which run
        // from 08:00 to noon.
        yesterday.set(Calendar.HOUR_OF_DAY, 6);
        // The insert is made while the tab stays open, so the summary can only change by following
        // the new data. Calling get() waits until the insert has finished.
        Executors.newSingleThreadExecutor().submit(() -> new MeasurementInsertTask(200, 110, 90, yesterday.getTimeInMillis(), 0f, 0, "",
                false, app.data.getCurrentUser(), null, app.data.getMeasurementQuery(), Collections.emptyList()).call()).get();
        // The loop waits until the average systolic rises past 141 or 10 seconds pass.
        for (int i = 0; i < 200 && ((SummaryItem) first(stats.adapter.items, SummaryItem.class)).summary.primary.value < 141f; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // (120 + 130 + 140 + 150 + 160 + 200) / 6
        assertEquals(150f, ((SummaryItem) first(stats.adapter.items, SummaryItem.class)).summary.primary.value, 0.01f);
    }

    @Test
    public void thePieCardOpensItsFullChartWithTheRecordsPerCategory() throws Exception {
        saveFiveRecords();
        IntelligenceFragment stats = openStats();
        // carouselCard pages the carousel to the ListCardItem card (the pie card) and lays it out,
        // so its header has a view to click.
        carouselCard(stats, ListCardItem.class).findViewById(R.id.stats_pie_header).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The full chart is shown in the activity's report container.
        PieChartFragment chart = (PieChartFragment) stats.requireActivity().getSupportFragmentManager().findFragmentById(R.id.report);
        PieChart pie = chart.requireView().findViewById(R.id.pie_chart);
        // The pie's data is set later, once its query returns, so the loop polls until getData()
        // is no longer null.
        for (int i = 0; i < 200 && pie.getData() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Map<String, Float> slices = new TreeMap<>();
        for (PieEntry entry : pie.getData().getDataSet().getEntries()) {
            slices.put(entry.getLabel(), entry.getValue());
        }
        // Each slice's value is the number of readings in that category, which matches the counts
        // from the card itself in the first test.
        assertEquals("{Prehypertension=2.0, Stage 1 hypertension=2.0, Stage 2 hypertension=1.0}", slices.toString());

        // Its close button takes the chart away again.
        chart.requireView().findViewById(R.id.fragment_description_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the chart removes the fragment from the report container, so nothing is found
        // there.
        assertNull(stats.requireActivity().getSupportFragmentManager().findFragmentById(R.id.report));
    }

    @Test
    public void theCategoryCardOpensItsFullChartWithTheReadingsPoints() throws Exception {
        saveFiveRecords();
        IntelligenceFragment stats = openStats();
        View card = carouselCard(stats, ArrayListItem.class);
        // The preview graph on the card already holds all five readings before the card is
        // clicked.
        assertEquals(5, ((CategoryGraph) card.findViewById(R.id.category_graph)).getData().size());
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CategoryPlotFragment chart = (CategoryPlotFragment) stats.requireActivity().getSupportFragmentManager().findFragmentById(R.id.report);
        CategoryGraph graph = chart.requireView().findViewById(R.id.category_graph);
        // The full chart loads its own data, so the loop polls until the graph is no longer empty.
        for (int i = 0; i < 200 && graph.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The TreeSet sorts the strings, and because every systolic value has three digits,
        // "120/80" < "130/85" and so on, which fixes the order.
        Set<String> points = new TreeSet<>();
        for (HistoryEntry entry : graph.getData()) {
            points.add(entry.systolic + "/" + entry.diastolic);
        }
        assertEquals("[120/80, 130/85, 140/90, 150/95, 160/100]", points.toString());
    }

    @Test
    public void theJnc8TargetBoxMarksTheUsersGoalOnTheCategoryChart() throws Exception {
        saveFiveRecords();
        // The first user has no birth date: the goal is 90/140 (60/100 is the hypotension corner).
        assertEquals("[60/100, 90/140]", markers(openStats()));

        // A user born 70 years ago falls in the JNC8 group aged 60 and over, whose goal is 150/90
        // instead of 140/90.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -70);
        User ann = new User(null, "Ann", born, false);
        // The user insert runs on a worker thread like the other database calls here, and the id
        // it returns is stored on the user.
        ann.id = Executors.newSingleThreadExecutor().submit(() -> app.data.getUserManager().userDao.insertUser(ann)).get();
        app.data.setCurrentUser(ann);
        // The records are saved again so that Ann, who is now the current user, also has five
        // readings.
        saveFiveRecords();
        assertEquals("[60/100, 90/150]", markers(openStats()));

        // The picker's "JNC8 target" box turned off takes the goal away.
        CategoryPickerActivity picker = activities.start(CategoryPickerActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The box was on, since the goal marker showed above, so one click turns it off.
        picker.findViewById(R.id.category_jnc8_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the hypotension corner is left once the goal marker is gone.
        assertEquals("[60/100]", markers(openStats()));
    }

    @Test
    public void recordsWithTwoTagsGiveAPeakCardPerTagWithItsReadingsAgainstTheOthers() throws Exception {
        // The tag lookups run on a worker thread; blockingGet waits for each query's result.
        Category walk = (Category) Executors.newSingleThreadExecutor().submit(() -> app.data.findTagByName("walk").blockingGet()).get();
        Category coffee = (Category) Executors.newSingleThreadExecutor().submit(() -> app.data.findTagByName("coffee").blockingGet()).get();
        // walk on 120/80 and 130/85, coffee on 150/95 and 160/100, 140/90 untagged.
        saveFiveRecords(List.of(walk), List.of(walk), List.of(), List.of(coffee), List.of(coffee));
        IntelligenceFragment stats = openStats();
        Map<String, String> cards = new TreeMap<>();
        // The loop polls until both peak cards are found. The cards are read again on every pass,
        // so each put replaces the earlier value for that title.
        for (int i = 0; i < 200 && cards.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Object item : stats.adapter.items) {
                if (item instanceof ChartItem && ((ChartItem) item).chartType == ChartType.FACTORS) {
                    for (Object card : ((ChartItem) item).values) {
                        IntelligenceProgressCardItem tag = (IntelligenceProgressCardItem) card;
                        if (tag.title1.startsWith("Peak: ")) {
                            // The casts to int truncate, so walk's diastolic mean of 82.5 shows as
                            // 82. The difference is the tag's mean systolic minus the others': 125
                            // - 150 = -25.
                            cards.put(tag.title1, (int) tag.systolic.value + "/" + (int) tag.diastolic.value + " " + (int) tag.systolic.difference);
                        }
                    }
                }
            }
        }
        // Each tag's readings against those without it: walk 125/82 against 150/95, coffee 155/97 against 130/85.
        assertEquals("{Peak: coffee=155/97 25, Peak: walk=125/82 -25}", cards.toString());
    }

    @Test
    public void theSettingsCategoriesRowOpensThePickerWhoseStandardChangesAReadingsCategory() {
        SettingsActivity settings = activities.start(SettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((SettingsScreenFragment) settings.getSupportFragmentManager().getFragments().get(0)).findPreference("categories").performClick();
        // The shadow records the started intent rather than launching it, so the test can check
        // its target class.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(CategoryPickerActivity.class.getName(), started.getComponent().getClassName());

        // The picker is started on its own, because the intent recorded above does not start
        // anything.
        CategoryPickerActivity picker = activities.start(CategoryPickerActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        CategoryFlyweight categories = CategoryFlyweight.getInstance(app);
        RadioButton jnc7 = picker.findViewById(R.id.category_jnc7_radio);
        RadioButton eshesc = picker.findViewById(R.id.category_eshesc_radio);
        // The JNC7 radio is checked by default, and that standard puts 120/80 in prehypertension.
        assertTrue(jnc7.isChecked());
        assertEquals("Prehypertension", categories.categories().getCategory(120, 80).getName());

        // Clicking the ESH/ESC radio unchecks JNC7, stores the new setting, and changes the answer
        // from the CategoryFlyweight instance that was fetched before the click.
        eshesc.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(jnc7.isChecked());
        assertEquals(CategoryFlyweight.ESHESC, CategoryFlyweight.getCategorySetting(app));
        assertEquals("Normal", categories.categories().getCategory(120, 80).getName());

        // The other radio of the pair takes it back.
        jnc7.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(eshesc.isChecked());
        assertEquals("Prehypertension", categories.categories().getCategory(120, 80).getName());
    }

    /** Yesterday noon and the hours before it: inside the summary's period, which ends with yesterday. */
    private void saveFiveRecords(List... tags) throws Exception {
        // The readings are placed at noon yesterday and 1 to 4 hours before it, since i *
        // 3,600,000 ms is i hours: noon, 11:00, 10:00, 09:00 and 08:00.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 12);
        // Each row holds systolic, diastolic and pulse.
        int[][] records = {{120, 80, 60}, {130, 85, 65}, {140, 90, 70}, {150, 95, 75}, {160, 100, 80}};
        // All five inserts run in one worker task. get() blocks until the task ends and rethrows
        // any failure wrapped in an ExecutionException.
        Executors.newSingleThreadExecutor().submit(() -> {
            User user = app.data.getCurrentUser();
            for (int i = 0; i < records.length; i++) {
                // Readings beyond the given tag lists are saved with no tags, so a call without
                // arguments saves five untagged readings.
                new MeasurementInsertTask(records[i][0], records[i][1], records[i][2], yesterday.getTimeInMillis() - i * 3600_000L,
                        0f, 0, "", false, user, null, app.data.getMeasurementQuery(), i < tags.length ? tags[i] : Collections.emptyList()).call();
            }
            return null;
        }).get();
    }

    private IntelligenceFragment openStats() throws InterruptedException {
        // The home fragment is found by the tag that equals its class name. Its navigator's stats
        // tab then swaps the statistics fragment into the child container with the numeric id used
        // below.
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
        // Only a null list fails here. A list without a summary card passes this check, and the
        // callers' own lookups catch that case.
        assertNotNull(stats.adapter.items);
        return stats;
    }

    /**
     * Returns the first item of the given class, or null when no item matches.
     */
    private static Object first(List items, Class<?> type) {
        for (Object item : items) {
            if (type.isInstance(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Unlike first, a missing card throws here, with the whole item list in the message.
     */
    private static ChartItem chart(List items, ChartType type) {
        for (Object item : items) {
            if (item instanceof ChartItem && ((ChartItem) item).chartType == type) {
                return (ChartItem) item;
            }
        }
        throw new AssertionError("no " + type + " card in " + items);
    }

    /**
     * Collects the category labels and counts from the ListCardItem pages of the GRAPHS card,
     * casting each count to int. Other page kinds are skipped, and an empty result fails the test.
     */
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

    /** The highlight markers of the category card's chart, as diastolic/systolic. */
    private static String markers(IntelligenceFragment stats) {
        Set<String> markers = new TreeSet<>();
        for (HighlightMarker marker : ((CategoryGraph) carouselCard(stats, ArrayListItem.class).findViewById(R.id.category_graph)).highlightMarkers) {
            // Because of this order, "90/150" means diastolic 90 and systolic 150.
            markers.add(marker.diastolic + "/" + marker.systolic);
        }
        return markers.toString();
    }

    /** The charts card's carousel page of the given card kind: paged to, it gets its view. */
    private static View carouselCard(IntelligenceFragment stats, Class<?> kind) {
        // The outer list is laid out first so that the GRAPHS card has a view holder at its
        // position.
        RecyclerView list = stats.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        ChartItem charts = chart(stats.adapter.items, ChartType.GRAPHS);
        // The view holder at the GRAPHS card's position is an IntelligenceItemViewHolder, and its
        // IntelligencePagerBinding holds the carousel.
        RecyclerView carousel = ((IntelligencePagerBinding) ((IntelligenceItemViewHolder)
                list.findViewHolderForAdapterPosition(stats.adapter.items.indexOf(charts))).binding).carousel;
        int page = 0;
        // The page is the index of the first card of the given kind. If there is no such card, get
        // throws IndexOutOfBoundsException.
        while (!kind.isInstance(charts.values.get(page))) {
            page++;
        }
        // The holder hands the cards to the carousel in a posted runnable.
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling to the page and then laying out the carousel binds that page, so the
        // view-holder lookup that follows finds it.
        carousel.scrollToPosition(page);
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 1080, 2000);
        return carousel.findViewHolderForAdapterPosition(page).itemView;
    }
}
