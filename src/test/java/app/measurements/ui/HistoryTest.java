/*
 * The tests start the main activity, switch the home fragment's tabs by clicking the navigator's
 * views, and read the history list's adapter and the graph's private fields through
 * ReflectionHelpers. Records are inserted on a single worker thread through off(), which blocks
 * until the insert is done. The list and the graph update from streams delivered to the main
 * looper, so await() sleeps and idles the looper until a count matches. Rows are reached by laying
 * out the list at a phone size. Edit and delete go through the long-press dialog, and the details
 * and editor activities are built from the intents the fragment records.
 */
package app.measurements.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.EmptyResultSetException;

import org.junit.Rule;
import com.ralbelix.myheart.StartedActivities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntSupplier;

import app.input.NavigationFragment;
import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import app.plot.GraphFragment;
import categorypicker.HistoryFragment;
import com.ralbelix.extras.ui.plot.Graph.Scale;
import com.ralbelix.extras.ui.plot.graph.GraphItem;
import com.ralbelix.myheart.ItemInfoActivity;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.input.ItemEditActivity;
import com.ralbelix.myheart.MyHeartApplication;

/** The history tab and the graph tab show every record of the current user, and follow new ones. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();


    /**
     * Milliseconds in one day: 24 * 3600 * 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
    /**
     * One shared worker thread runs every save, so the saves happen in the order they are called.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private <T> T off(Callable<T> work) throws Exception {
        // get() blocks until the work finishes and rethrows any failure wrapped in an
        // ExecutionException.
        return worker.submit(work).get();
    }

    /**
     * Only systolic varies between records; diastolic is always 80 and pulse 70.
     */
    private void save(int systolic, long date) throws Exception {
        off(() -> new MeasurementInsertTask(systolic, 80, 70, date, 0f, 0, "", false, app.data.getCurrentUser(), null,
                app.data.getMeasurementQuery(), Collections.emptyList()).call());
    }

    /** Idles the main looper until the count reaches the expected value (the streams run off the main thread). */
    private static int await(int expected, IntSupplier count) throws InterruptedException {
        // Polls for at most 100 × 30 ms, about 3 seconds. It returns the last count even when it
        // differs from the expected one, so the caller's assertEquals shows the actual value.
        for (int i = 0; i < 100 && count.getAsInt() != expected; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return count.getAsInt();
    }

    private HistoryFragment start() {
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
    }

    private static <T> T tab(HistoryFragment home, android.view.View tab) {
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked, so a fragment of another type only fails where the caller assigns
        // the result.
        return (T) home.getChildFragmentManager().findFragmentById(2131362023);
    }

    @Test
    public void everyRecordIsListedAndPlottedAndANewOneJoinsBoth() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 3; i >= 1; i--) {
            // Saves 123, 122 and 121 at three, two and one days ago, so 121 is the newest.
            save(120 + i, now - i * DAY);
        }
        HistoryFragment home = start();
        ItemListFragment list = tab(home, home.navigator.historyTab);
        assertEquals(3, await(3, () -> list.adapter.getItemCount()));
        GraphFragment graph = tab(home, home.navigator.graphTab);
        IntSupplier plotted = () -> {
            // The graph's private items field holds the series. The size of the first series' data
            // is the number of plotted points, or 0 while nothing is plotted.
            List<GraphItem> items = ReflectionHelpers.getField(graph.plotBinding.getGraph(), "items");
            return items.isEmpty() ? 0 : items.get(0).data.size();
        };
        assertEquals(3, await(3, plotted));
        assertTrue(inPlottedRange(graph, 123));

        // Saved with the current time, 140 becomes the newest record.
        save(140, now);
        assertEquals(4, await(4, plotted));
        assertEquals(4, await(4, () -> list.adapter.getItemCount()));
        // The list is newest first, so the reading just saved is at position 0.
        assertEquals(140, list.adapter.getItem(0).systolic);
        // The value axis follows the series switched on: without systolic it fits the others, with it 140 is inside.
        assertTrue(inPlottedRange(graph, 140));
        // With the systolic series off, the scale fits only diastolic 80 and pulse 70, so 140
        // falls above its top.
        graph.plotBinding.getSysChip().performClick();
        assertFalse(inPlottedRange(graph, 140));
        graph.plotBinding.getSysChip().performClick();
        assertTrue(inPlottedRange(graph, 140));
    }

    @Test
    public void theSharedTextReportLabelsEachValue() throws Exception {
        save(120, System.currentTimeMillis());
        HistoryFragment home = start();
        ItemListFragment list = tab(home, home.navigator.historyTab);
        ShadowActivity activity = shadowOf(list.requireActivity());
        // Drains every intent recorded so far, so the next one must come from the share action.
        while (activity.getNextStartedActivity() != null) {
        }
        // The list's share action writes every record of the user into a text report and offers it to share.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        // The report is written asynchronously, so the test waits until an intent has been
        // recorded.
        await(1, () -> activity.peekNextStartedActivity() == null ? 0 : 1);
        Intent chooser = activity.getNextStartedActivity();
        // The chooser carries the send intent in EXTRA_INTENT, and that intent holds the report
        // text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(chooser), send != null);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Each record starts on a new line, with its labelled values separated by tabs.
        assertTrue(text, text.contains("\nSystolic=120\tDiastolic=80\tPulse=70\t"));
    }

    /** Whether a value lies on the graph's value axis, between its lowest and highest value. */
    private static boolean inPlottedRange(GraphFragment graph, float value) {
        Scale scale = ReflectionHelpers.getField(graph.plotBinding.getGraph(), "scale");
        // Both bounds are inclusive, so a value exactly at the minimum or the maximum counts as
        // inside.
        return scale.getMinY() <= value && value <= scale.getMaxY();
    }

    /** The list's row at a position, laid out as on a screen. */
    private static View row(ItemListFragment list, int position) {
        RecyclerView rows = list.mediator.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Returns null when the position was not laid out inside the 1920-pixel height.
        return rows.getLayoutManager().findViewByPosition(position);
    }

    /** Long-presses a row and picks an action of its dialog (0 edit, 1 delete). */
    private static void rowAction(ItemListFragment list, int position, int action) {
        row(list, position).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, action, action);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecordsDetailsShowItsValuesItsEditChangesTheListAndDeleteRemovesIt() throws Exception {
        long now = System.currentTimeMillis();
        save(120, now - 2 * DAY);
        save(130, now - DAY);
        HistoryFragment home = start();
        ItemListFragment list = tab(home, home.navigator.historyTab);
        assertEquals(2, await(2, () -> list.adapter.getItemCount()));

        // A tap opens the details of the newest record.
        row(list, 0).performClick();
        Intent details = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(ItemInfoActivity.class.getName(), details.getComponent().getClassName());
        // The activity is built from the intent the fragment recorded, so it receives the same
        // extras.
        ItemInfoActivity info = Robolectric.buildActivity(ItemInfoActivity.class, details).setup().get();
        assertEquals("130", ((TextView) info.findViewById(R.id.info_systolic)).getText().toString());
        assertEquals("80", ((TextView) info.findViewById(R.id.info_diastolic)).getText().toString());
        // Pulse pressure is systolic minus diastolic: 130 - 80 = 50.
        assertEquals("50", ((TextView) info.findViewById(R.id.info_pulse_pressure)).getText().toString());

        // Edit: the row's first action opens the editor on the record; its systolic is changed and saved.
        rowAction(list, 0, 0);
        Intent edit = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(ItemEditActivity.class.getName(), edit.getComponent().getClassName());
        ItemEditActivity editor = Robolectric.buildActivity(ItemEditActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The input form is the fragment tagged "INPUT", and its mediator holds the values being
        // edited.
        NavigationFragment form = (NavigationFragment) editor.getSupportFragmentManager().findFragmentByTag("INPUT");
        assertEquals(130, (int) form.mediator.systolic);
        form.mediator.systolic = 155;
        // Saving goes through the editor's menu; the list sees the change only through its stream,
        // hence the await.
        shadowOf(editor).clickMenuItem(R.id.menu_itemmain_save);
        await(155, () -> list.adapter.getItem(0).systolic);
        assertEquals(155, list.adapter.getItem(0).systolic);
        assertEquals(2, list.adapter.getItemCount());

        // Delete: the other row's second action removes it.
        long deleted = list.adapter.getItem(1).id;
        // Row 1 is the older 120 record, and action 1 deletes it.
        rowAction(list, 1, 1);
        assertEquals(1, await(1, () -> list.adapter.getItemCount()));
        assertEquals(155, list.adapter.getItem(0).systolic);

        // Editing a record that no longer exists fails its lookup.
        Intent stale = new Intent(app, ItemEditActivity.class).putExtra("ITEM_ID", deleted);
        // The lookup's failure comes out of setup(), possibly wrapped in other exceptions.
        RuntimeException error = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(ItemEditActivity.class, stale).setup());
        Throwable cause = error;
        // Walks the cause chain until it reaches an EmptyResultSetException or the end of the
        // chain. If it never finds one, the assert reports the last cause's class.
        while (!(cause instanceof EmptyResultSetException) && cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertEquals(EmptyResultSetException.class, cause.getClass());
    }
}
