/*
 * Checks the rating card in the stats list. saveThreeRecords stores three records, openStats opens
 * the stats tab and waits until the card list is built and the card is present or absent as
 * expected, and card() lays out the list and returns a view inside the card to click. After the
 * tap, waitForCard polls for the card to leave the list, and the test checks the answer stored in
 * default shared preferences or the intent that was started.
 */
package app.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.StartedActivities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Executors;

import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import categorypicker.HistoryFragment;

/** The stats list's rating card: shown until answered, its answer stored; rating it opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();

    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();

    @Test
    public void notNowHidesTheCardAndItDoesNotComeBack() throws Exception {
        saveThreeRecords();
        IntelligenceFragment stats = openStats(true);
        card(stats, R.id.rating_close).performClick();
        waitForCard(stats, false);
        assertEquals("NOT_NOW", PreferenceManager.getDefaultSharedPreferences(app).getString("RATING_ANSWER", null));

        // Opening the stats again with cardShown false checks that the stored answer keeps the
        // card out.
        stats = openStats(false);
        assertFalse(stats.adapter.items.contains(RatingPromptItem.INSTANCE));
    }

    @Test
    public void rateOpensTheStorePageAndHidesTheCard() throws Exception {
        saveThreeRecords();
        IntelligenceFragment stats = openStats(true);
        card(stats, R.id.rating_rate).performClick();
        // The tap starts a view intent for url_play on the fragment's activity.
        Intent store = shadowOf(stats.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(app.getString(R.string.url_play), store.getDataString());
        waitForCard(stats, false);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("IS_RATED", false));
    }

    @Test
    public void withoutAStoreAppRatingCountsAsNotNow() throws Exception {
        saveThreeRecords();
        IntelligenceFragment stats = openStats(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, so the store intent fails to start, as it would on a device with
        // no store app.
        shadowOf(app).checkActivities(true);
        card(stats, R.id.rating_rate).performClick();
        waitForCard(stats, false);
        assertEquals("NOT_NOW", PreferenceManager.getDefaultSharedPreferences(app).getString("RATING_ANSWER", null));
    }

    private static View card(IntelligenceFragment stats, int id) {
        // Laying the list out 1080 by 20000 pixels gives every card, the rating card included, a
        // bound view holder; at a normal height a card below the fold would have none, and
        // findViewHolderForAdapterPosition would return null.
        RecyclerView list = stats.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        int position = stats.adapter.items.indexOf(RatingPromptItem.INSTANCE);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void waitForCard(IntelligenceFragment stats, boolean shown) throws InterruptedException {
        // Up to 200 rounds of 50 ms, with a null item list counted as not ready; the assertion
        // after the loop checks that the card's presence matches shown.
        for (int i = 0; i < 200 && (stats.adapter.items == null || stats.adapter.items.contains(RatingPromptItem.INSTANCE) != shown); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(shown, stats.adapter.items.contains(RatingPromptItem.INSTANCE));
    }

    private void saveThreeRecords() throws Exception {
        // Three records taken one, two and three hours ago, with systolic 120, 121 and 122,
        // inserted inside one task on a new single-thread executor; get() waits until all three
        // are stored.
        Executors.newSingleThreadExecutor().submit(() -> {
            User user = app.data.getCurrentUser();
            for (int i = 0; i < 3; i++) {
                new MeasurementInsertTask(120 + i, 80, 60, System.currentTimeMillis() - (i + 1) * 3600_000L,
                        0f, 0, "", false, user, null, app.data.getMeasurementQuery(), Collections.emptyList()).call();
            }
            return null;
        }).get();
    }

    private IntelligenceFragment openStats(boolean cardShown) throws InterruptedException {
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
        home.navigator.statsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntelligenceFragment stats = (IntelligenceFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        // The cards are built off the main thread; the list shows from three records on.
        for (int i = 0; i < 200 && (stats.adapter.items == null || stats.adapter.items.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitForCard(stats, cardShown);
        return stats;
    }
}
