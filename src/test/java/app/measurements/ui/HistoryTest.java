package app.measurements.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntSupplier;

import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import app.plot.GraphFragment;
import categorypicker.HistoryFragment;
import com.ralbelix.extras.ui.plot.graph.GraphItem;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;

/** The history tab and the graph tab show every record of the current user, and follow new ones. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private static final long DAY = 24 * 3600 * 1000L;
    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private <T> T off(Callable<T> work) throws Exception {
        return worker.submit(work).get();
    }

    private void save(int systolic, long date) throws Exception {
        off(() -> new MeasurementInsertTask(systolic, 80, 70, date, 0f, 0, "", false, app.data.getCurrentUser(), null,
                app.data.getMeasurementQuery(), Collections.emptyList()).call());
    }

    /** Idles the main looper until the count reaches the expected value (the streams run off the main thread). */
    private static int await(int expected, IntSupplier count) throws InterruptedException {
        for (int i = 0; i < 100 && count.getAsInt() != expected; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return count.getAsInt();
    }

    private HistoryFragment start() {
        MyHeartActivity activity = Robolectric.buildActivity(MyHeartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
    }

    private static <T> T tab(HistoryFragment home, android.view.View tab) {
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) home.getChildFragmentManager().findFragmentById(2131362023);
    }

    @Test
    public void everyRecordIsListedAndPlottedAndANewOneJoinsBoth() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 3; i >= 1; i--) {
            save(120 + i, now - i * DAY);
        }
        HistoryFragment home = start();
        ItemListFragment list = tab(home, home.navigator.historyTab);
        assertEquals(3, await(3, () -> list.adapter.getItemCount()));
        GraphFragment graph = tab(home, home.navigator.graphTab);
        IntSupplier plotted = () -> {
            List<GraphItem> items = ReflectionHelpers.getField(graph.plotBinding.getGraph(), "items");
            return items.isEmpty() ? 0 : items.get(0).data.size();
        };
        assertEquals(3, await(3, plotted));

        save(140, now);
        assertEquals(4, await(4, plotted));
        assertEquals(4, await(4, () -> list.adapter.getItemCount()));
        assertEquals(140, list.adapter.getItem(0).systolic);
    }
}
